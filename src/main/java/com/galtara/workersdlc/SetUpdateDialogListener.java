/*
 * Handles the buttons of the update dialog shown from the settings screen. Confirm with an empty
 * download path only closes the dialog. With a path, confirm opens workerServerUrl plus that path
 * in a viewing app and finishes the settings activity. Cancel also closes the dialog and finishes
 * the activity.
 */
package com.galtara.workersdlc;

import android.content.Intent;
import android.net.Uri;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.entry.VersonInfo;
import com.galtara.workersdlc.utils.CommonUtils;

class SetUpdateDialogListener implements OnDialogButtonListener {

	final SetVersionCallback parent;
	private final VersonInfo versionInfo;

	SetUpdateDialogListener(SetVersionCallback setVersionCallback,
			VersonInfo versionInfo) {
		this.parent=setVersionCallback;
		this.versionInfo=versionInfo;
	}

	@Override
	public void onConfirm() {
		if(CommonUtils.isEmpty(versionInfo.path)){
			parent.activity.dialog.dismiss();
		}else{
			parent.activity.dialog.dismiss();
			Uri uri = Uri.parse(MyApplication.workerServerUrl+versionInfo.path);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			parent.activity.startActivity(intent);
			parent.activity.finish();
		}
	}

	@Override
	public void onCancel() {
		parent.activity.dialog.dismiss();
		parent.activity.finish();
	}
}
