/*
 * Handles the version query from the settings screen. When the reply's id is greater than the
 * installed version code, the update dialog is shown, forced only when isforced is 1, and
 * SetUpdateDialogListener is attached. An equal or lower id does nothing, and error replies are
 * toasted.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.VersonInfo;

class SetVersionCallback implements OnHttpbackLinstener {

	final SetActivity activity;

	SetVersionCallback(SetActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			查询成功
			 */

            Logger.debug(""+rsq.data);
			VersonInfo versionInfo=(VersonInfo) rsq.data;
			if(versionInfo.id>MyApplication.getVersionCode(activity)){
				activity.showUpdateDialog("", versionInfo.note,versionInfo.isforced==1?true:false);
				activity.dialog.setListener(new SetUpdateDialogListener(this,versionInfo));
			}
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
