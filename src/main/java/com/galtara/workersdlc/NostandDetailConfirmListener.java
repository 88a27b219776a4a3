package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class NostandDetailConfirmListener implements OnDialogButtonListener {
    final NostandDetailActivity activity;
    private final EditTextDialog dialog;

    NostandDetailConfirmListener(NostandDetailActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Confirm submits reply code "2". NostandDetailDialogListener submits "1", and both
        // dismiss first.
        activity.submitReply("2");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
