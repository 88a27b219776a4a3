/*
 * HTTP callback for the customer-service phone request. On error code 1 it shows rsq.data in
 * servicePhoneText and caches it under serviceTelKey; any other code toasts the server's errmsg.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

class FindPwdCallback implements OnHttpbackLinstener {
	final FindPwdActivity activity;// 上下文

	/**
	 *FindPwdActivity
	 */
	FindPwdCallback(FindPwdActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.debug(""+rsq.toString());
		if (rsq.error == 1) {
			activity.servicePhoneText.setText(rsq.data.toString());
			//缓存客服电话
			MyApplication.putCache(activity.serviceTelKey,rsq.data.toString());
		} else {
			ToastUtil.show(activity,rsq.errmsg);
		}
	}
}
