/*
 * Handles the buttons of the update dialog shown on the splash screen. Confirm closes the dialog;
 * when a download path exists, it also opens workerServerUrl plus that path in a viewing app and
 * finishes the splash. Cancel finishes the splash for a forced update and otherwise continues with
 * startLogin.
 */
package com.galtara.workersdlc;

import android.content.Intent;
import android.net.Uri;

import com.galtara.workersdlc.dialog.OnDialogButtonListener;
import com.galtara.workersdlc.entry.VersonInfo;
import com.galtara.workersdlc.utils.CommonUtils;

class SplashUpdateDialogListener implements OnDialogButtonListener {

	final SplashVersionCallback parent;
	private final VersonInfo versionInfo;
	private final boolean forced;

	SplashUpdateDialogListener(SplashVersionCallback splashVersionCallback,
			VersonInfo versionInfo, boolean forced) {
		this.parent=splashVersionCallback;
		this.versionInfo=versionInfo;
		this.forced=forced;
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
		if(forced){
			parent.activity.finish();
		}else{
			parent.activity.startLogin();
		}
	}
}
