/*
 * In single-select mode, checking the mason box clears the water-electric, carpenter and painter
 * boxes. Unchecking it, or any change in multi-select mode, does nothing.
 */
package com.galtara.workersdlc.dialog;

import android.widget.CompoundButton;

class MasonCheckListener implements CompoundButton.OnCheckedChangeListener {

        final WorkerTypeDialog dialog;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (dialog.singleSelect&&isChecked){
                // Each call passes false, so the other boxes' listeners take no action and no
                // chain of changes follows.
                dialog.waterElectricCheck.setChecked(!isChecked);
                dialog.carpenterCheck.setChecked(!isChecked);
                dialog.painterCheck.setChecked(!isChecked);
            }
        }

        MasonCheckListener(WorkerTypeDialog dialog) {
            this.dialog = dialog;
        }
    }
