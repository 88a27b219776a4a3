package com.galtara.workersdlc.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener implements DialogInterface.OnKeyListener {

        final EditTextDialog dialog;

        // Consumes the back key so the dialog cannot be dismissed with it
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            // Returning true consumes both the back key's down and up events, while other keys
            // pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }

        BackKeyBlockListener(EditTextDialog dialog) {
            this.dialog = dialog;
        }
    }
