package com.galtara.workersdlc.dialog;

import android.view.View;

/**
 * On confirm, passes the AreaInfo under the wheel to the dialog's listener if one is set, then
 * dismisses the dialog in every case.
 */
class AreaConfirmClickListener implements View.OnClickListener {

        final AreaPickerDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog.listener != null) {
                // The wheel index picks straight from areas, because the adapter's name list was
                // built from areas in the same order.
                dialog.listener.onClick(dialog.areas.get(dialog.areaWheel.getCurrentItem()));
            }
            dialog.dismiss();
        }

        AreaConfirmClickListener(AreaPickerDialog dialog) {
            this.dialog = dialog;
        }
    }
