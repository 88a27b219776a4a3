package com.galtara.workersdlc.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockListener implements DialogInterface.OnKeyListener {

        final EditTextDialog dialog;

        // Consumes the back key so the dialog cannot be dismissed with it
        @Override
        public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
            // 4 is KeyEvent.KEYCODE_BACK. Returning true consumes both its down and up events,
            // while other keys pass through.
            return i == 4;
        }

        BackKeyBlockListener(EditTextDialog edittextdialog) {
            dialog = edittextdialog;
        }
    }
