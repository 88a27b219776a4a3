/*
 * Handles the HTTP reply for the user's key info. On success the returned list is logged and
 * handed to showUserKeyInfo, and otherwise the server message is toasted.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class UserKeyInfoCallback implements OnHttpbackLinstener {

	final UserInfoActivity activity;

	UserKeyInfoCallback(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			 * 更新成功
			 */
			try {
				// The cast is not checked. A payload that is not an ArrayList throws and is
				// caught, so nothing is shown.
				ArrayList keyInfos = (ArrayList) rsq.data;
				Logger.debug(""+keyInfos.toString());
				activity.showUserKeyInfo(keyInfos);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
