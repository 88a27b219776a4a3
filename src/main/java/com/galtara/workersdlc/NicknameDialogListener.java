/*
 * Handles the shared edit dialog's buttons for the nickname. Both buttons dismiss it, and confirm
 * with non-empty input shows the text and sends it as field 0.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.utils.CommonUtils;

class NicknameDialogListener implements OnDialogButtonListener {

	final UserInfoActivity activity;

	NicknameDialogListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onConfirm() {
		activity.editDialog.dismiss();
		// Empty input leaves the nickname unchanged and sends nothing.
		if(!CommonUtils.isEmpty(activity.editDialog.getInputText())){
			activity.nicknameText.setText(""+activity.editDialog.getInputText());
			activity.updateUserInfo(0, activity.editDialog.getInputText());
		}
	}

	@Override
	public void onCancel() {
		activity.editDialog.dismiss();
	}
}
