/*
 * Handles the reply to the find-password SMS request. Error code 1 toasts that the message was
 * sent, any other code toasts the server message, and the screen stays as it is.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class SmsSentCallback implements OnHttpbackLinstener {

	final FindPwdActivity activity;

	SmsSentCallback(FindPwdActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			 * 发送成功
			 */
			ToastUtil.show(activity, "短信发送成功");
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
