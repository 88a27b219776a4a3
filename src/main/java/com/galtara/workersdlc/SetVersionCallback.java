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
			VersonInfo obj=(VersonInfo) rsq.data;
			if(obj.id>MyApplication.getVersionCode(activity)){
				activity.showUpdateDialog("", obj.note,obj.isforced==1?true:false);
				activity.dialog.setListener(new SetUpdateDialogListener(this,obj));
			}
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
