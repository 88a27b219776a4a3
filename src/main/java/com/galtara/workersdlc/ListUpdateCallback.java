package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class ListUpdateCallback implements OnHttpbackLinstener {

	final UserInfoActivity activity;

	ListUpdateCallback(UserInfoActivity activity2) {
		activity=activity2;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		if (rsq.error == 1) {
			/**
			 * 更新成功
			 */
			try {
				ArrayList dates = (ArrayList) rsq.data;
				Logger.debug(""+dates.toString());
				activity.showUserKeyInfo(dates);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
