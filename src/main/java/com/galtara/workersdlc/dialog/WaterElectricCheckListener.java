/*
 * In single-select mode, checking the water-electric box clears the carpenter, mason and painter
 * boxes. Unchecking it, or any change in multi-select mode, does nothing.
 */
package com.galtara.workersdlc.dialog;

import android.widget.CompoundButton;

class WaterElectricCheckListener implements CompoundButton.OnCheckedChangeListener {

        final WorkerTypeDialog dialog;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (dialog.singleSelect&&isChecked){
                // Each call passes false, so the other boxes' listeners take no action and no
                // chain of changes follows.
                dialog.carpenterCheck.setChecked(!isChecked);
                dialog.masonCheck.setChecked(!isChecked);
                dialog.painterCheck.setChecked(!isChecked);
            }

        }

        WaterElectricCheckListener(WorkerTypeDialog dialog) {
            this.dialog = dialog;
        }
    }
