package com.galtara.workersdlc.dialog;

import android.widget.CompoundButton;

/**
 * In single-select mode, checking this box unchecks water-electric, mason and painter. Those
 * unchecks reach the other listeners with false, which do nothing, so there is no loop.
 */
class CarpenterCheckListener implements CompoundButton.OnCheckedChangeListener {

        final WorkerTypeDialog dialog;

        @Override
        public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
            if (dialog.singleSelect&&flag){
                dialog.waterElectricCheck.setChecked(!flag);
                dialog.masonCheck.setChecked(!flag);
                dialog.painterCheck.setChecked(!flag);
            }
        }

        CarpenterCheckListener(WorkerTypeDialog workertypedialog) {
            dialog = workertypedialog;
        }
    }
