/*
 * Handles the version check on the splash screen. A version id above the installed code shows the
 * update dialog with SplashUpdateDialogListener and the forced flag. An equal or lower id, or a
 * failed reply, goes straight to startLogin.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.entry.VersonInfo;

class SplashVersionCallback implements OnHttpbackLinstener {

	final SplashActivity activity;

	SplashVersionCallback(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		// The timeout timer is cancelled first so it cannot fire while this reply is being
		// handled.
		activity.timeoutTimer.cancel();

		if (rsq.error == 1) {
			/**
			查询成功
			 */
            
			Logger.debug(""+rsq.data);
			VersonInfo versionInfo=(VersonInfo) rsq.data;
			if(versionInfo.id>MyApplication.getVersionCode(activity)){
				activity.showUpdateDialog("", versionInfo.note,versionInfo.isforced==1?true:false);
				activity.dialog.setListener(new SplashUpdateDialogListener(this,versionInfo,versionInfo.isforced==1?true:false));
			}else{
				activity.startLogin();
			}
		} else {
			activity.startLogin();
		}
	}
}
