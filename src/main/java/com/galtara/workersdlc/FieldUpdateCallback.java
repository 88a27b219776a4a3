/*
 * Handles the reply to a single user-info field update. It keeps the field type it was built with;
 * on error code 1 it asks the activity to select that item, and on any other code it toasts the
 * server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class FieldUpdateCallback implements OnHttpbackLinstener {
	final UserInfoActivity activity;
	private final int requestType;

	FieldUpdateCallback(UserInfoActivity activity, int requestType) {
		this.activity=activity;
		this.requestType=requestType;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			 * 更新成功
			 */
			activity.selectItem(requestType);
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
