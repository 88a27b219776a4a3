/*
 * Handles the buttons of the refuse dialog on NostandDetailActivity. Cancel only closes the
 * dialog, and confirm closes it and submits the refuse reply through the activity.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class NostandDetailRefuseListener implements OnDialogButtonListener {
    final NostandDetailActivity activity;
    /**
     * Held here rather than read from the activity, so each listener closes the dialog it was
     * built with.
     */
    private final EditTextDialog dialog;

    NostandDetailRefuseListener(NostandDetailActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Confirm submits reply code "2". NostandDetailAgreeListener submits "1", and both
        // dismiss first.
        activity.submitReply("2");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
