/*
 * Receives the password-change reply. Error code 1 toasts a confirmation and finishes the
 * set-password screen; any other code toasts the server message and leaves the screen open.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class ChangePwdCallback implements OnHttpbackLinstener {
	final SetPwdActivity activity;

	ChangePwdCallback(SetPwdActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			 * 修改成功
			 */
			ToastUtil.show(activity, "修改成功");
			activity.finish();
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
