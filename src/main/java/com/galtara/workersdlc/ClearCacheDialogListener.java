/*
 * Handles both buttons of the clear-cache confirmation dialog. Each button dismisses the dialog it
 * was built with, and only confirm starts a new ClearCacheTask, since an AsyncTask instance can
 * run just once.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.dialog.OnDialogButtonListener;

class ClearCacheDialogListener implements OnDialogButtonListener {

	final SetActivity activity;
	private final EditTextDialog dialog;

	ClearCacheDialogListener(SetActivity activity,EditTextDialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		new ClearCacheTask(activity).execute("");
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
