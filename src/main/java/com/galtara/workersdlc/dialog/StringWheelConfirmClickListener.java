package com.galtara.workersdlc.dialog;

import android.view.View;

/**
 * On confirm, passes the string under the wheel to the dialog's listener if one is set, then
 * dismisses in every case.
 */
class StringWheelConfirmClickListener implements View.OnClickListener {

        final StringWheelDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog.listener != null) {
                // items must not be empty. The index maps straight into items because the adapter
                // was built on that same list.
                dialog.listener.onClick(dialog.items.get(dialog.wheel.getCurrentItem()));
            }
            dialog.dismiss();
        }

        StringWheelConfirmClickListener(StringWheelDialog dialog) {
            this.dialog = dialog;
        }
    }
