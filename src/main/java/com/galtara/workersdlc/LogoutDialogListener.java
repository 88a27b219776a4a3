/*
 * Handles both buttons of the logout confirmation dialog. Either button dismisses the dialog, and
 * only confirm goes on to log out through MyApplication with the settings activity.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class LogoutDialogListener implements OnDialogButtonListener {

	final SetActivity activity;
	private final EditTextDialog dialog;

	LogoutDialogListener(SetActivity activity,EditTextDialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		MyApplication.logout(activity);
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
