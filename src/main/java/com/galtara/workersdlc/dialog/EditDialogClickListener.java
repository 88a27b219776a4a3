package com.galtara.workersdlc.dialog;

import android.view.View;

import com.galtara.workersdlc.R;

/**
 * Sends taps on the dialog's OK and cancel texts, told apart by view id, to onConfirm or onCancel
 * of its listener. Any other id is ignored.
 */
class EditDialogClickListener implements View.OnClickListener {

        final EditTextDialog dialog;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.at_dialog_cancle_txt:
                    // Neither branch dismisses the dialog; that is left to the listener. The
                    // listener must have been set through setListener before either text is
                    // tapped.
                    dialog.listener.onCancel();
                    break;

                case R.id.at_dialog_ok_txt:
                    dialog.listener.onConfirm();
                    break;

                default:
                    break;
            }

        }

        EditDialogClickListener(EditTextDialog dialog) {
            this.dialog = dialog;
        }
    }
