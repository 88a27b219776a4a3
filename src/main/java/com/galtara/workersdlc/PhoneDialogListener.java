/*
 * Handles the shared edit dialog's buttons for the phone number. Both buttons dismiss it, and
 * confirm with non-empty input shows the number and sends it as field 1.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.utils.CommonUtils;

class PhoneDialogListener implements OnDialogButtonListener {

	final UserInfoActivity activity;

	PhoneDialogListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onConfirm() {
		activity.editDialog.dismiss();
		// No format check is made, so any non-empty text is accepted.
		if(!CommonUtils.isEmpty(activity.editDialog.getInputText())){
			activity.phoneText.setText(""+activity.editDialog.getInputText());
			activity.updateUserInfo(1, activity.editDialog.getInputText());
		}
	}

	@Override
	public void onCancel() {
		activity.editDialog.dismiss();
	}
}
