/*
 * Routes the confirm button of the project detail screen's text dialog to one of five project
 * requests, chosen by type, and then dismisses the dialog; cancel only dismisses it.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class ProjectDetailDialogListener implements OnDialogButtonListener {
    final ProjectDetailActivity activity;
    private final int type;
    private final EditTextDialog dialog;

    ProjectDetailDialogListener(ProjectDetailActivity activity, int type, EditTextDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Types 1 and 3 send operation codes "2" and "1", type 2 cancels the bid, type 4 submits a
        // bid with an empty price, and type 5 calls applyAcceptance; any other type sends nothing,
        // but the dialog is still dismissed.
        switch (type) {
            case 1:
                activity.sendProjectOperation(activity.projectId, "2");
                break;
            case 2:
                activity.cancelBid(activity.projectId);
                break;
            case 3:
                activity.sendProjectOperation(activity.projectId, "1");
                break;
            case 4:
                activity.submitBid(activity.projectId, "");
                break;
            case 5:
                activity.applyAcceptance(activity.projectId);
                break;
        }
        dialog.dismiss();

    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
