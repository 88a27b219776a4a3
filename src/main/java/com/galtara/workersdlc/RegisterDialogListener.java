/*
 * Handles the registration confirm dialog. Confirming sets isCompany to true and calls
 * setCompanyVisible(true). Cancelling leaves isCompany unchanged and reapplies its current
 * visibility. Both dismiss the dialog.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class RegisterDialogListener implements OnDialogButtonListener {
    final ReqisterActivity activity;

    RegisterDialogListener(ReqisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.confirmDialog.dismiss();
        activity.isCompany = true;
        activity.setCompanyVisible(activity.isCompany);
    }

    @Override
    public void onCancel() {
        activity.setCompanyVisible(activity.isCompany);
        activity.confirmDialog.dismiss();

    }
}
