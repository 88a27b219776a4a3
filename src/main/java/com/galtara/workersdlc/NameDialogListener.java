/*
 * Handles the shared edit dialog's buttons for the name field. Both buttons dismiss it, and
 * confirm with non-empty input shows the text and sends it as field 3.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.utils.CommonUtils;

class NameDialogListener implements OnDialogButtonListener {

	final UserInfoActivity activity;

	NameDialogListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onConfirm() {
		activity.editDialog.dismiss();
		// Empty input is dropped, so the previous name stays.
		if(!CommonUtils.isEmpty(activity.editDialog.getInputText())){
			activity.nameText.setText(""+activity.editDialog.getInputText());
			activity.updateUserInfo(3, activity.editDialog.getInputText());
		}
	}

	@Override
	public void onCancel() {
		activity.editDialog.dismiss();
	}
}
