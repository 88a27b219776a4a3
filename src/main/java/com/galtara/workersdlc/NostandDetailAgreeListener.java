/*
 * Handles the buttons of the agree dialog on NostandDetailActivity. Cancel only closes the dialog,
 * while confirm closes it and submits the agree reply through the activity.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class NostandDetailAgreeListener implements OnDialogButtonListener {
    final NostandDetailActivity activity;
    /**
     * The dialog is handed in by whoever builds the listener, so this listener closes exactly that
     * dialog.
     */
    private final EditTextDialog dialog;

    NostandDetailAgreeListener(NostandDetailActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Submits reply code "1". The sibling refuse listener sends "2" after the same dismiss.
        activity.submitReply("1");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
