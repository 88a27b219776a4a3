package com.galtara.workersdlc.dialog;

import android.widget.CompoundButton;

/**
 * In single-select mode, checking this box unchecks carpenter, mason and painter. Those unchecks
 * reach the other listeners with false, which do nothing, so there is no loop.
 */
class WaterElectricCheckListener implements CompoundButton.OnCheckedChangeListener {

        final WorkerTypeDialog dialog;

        @Override
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
            if (dialog.singleSelect&&flag){
                dialog.carpenterCheck.setChecked(!flag);
                dialog.masonCheck.setChecked(!flag);
                dialog.painterCheck.setChecked(!flag);
            }

        }

        WaterElectricCheckListener(WorkerTypeDialog workertypedialog) {
            dialog = workertypedialog;
        }
    }
