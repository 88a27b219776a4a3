/*
 * HTTP callback for WorkLogActivity's log list. It calls finishRefresh whatever the outcome, then
 * on error code 1 replaces the adapter's rows with the returned list; other codes toast errmsg.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

/**
 * 获得服务器返回数据
 * 
 * */
class WorkLogDataCallback implements OnHttpbackLinstener {
	final WorkLogActivity activity;

	WorkLogDataCallback(WorkLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		activity.finishRefresh();
		if (rsq.error == 1) {
			try {
				ArrayList workLogInfos = (ArrayList) rsq.data;
				// A null or empty list leaves the current rows in place instead of clearing them.
				if (workLogInfos != null && workLogInfos.size() > 0) {
					activity.adapter.clearData();
					activity.adapter.addData(workLogInfos);
					activity.adapter.notifyDataSetChanged();				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
