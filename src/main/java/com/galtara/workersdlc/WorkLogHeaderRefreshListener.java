/*
 * Pull-down listener for WorkLogActivity's PullToRefreshView; each header refresh calls
 * activity.finishRefresh and nothing else.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

/**
 * 下拉刷新加载数据接口实现
 * 
 */
class WorkLogHeaderRefreshListener implements HeaderRefreshListener {
	final WorkLogActivity activity;

	WorkLogHeaderRefreshListener(WorkLogActivity activity){
		this.activity=activity;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.finishRefresh();
	}
}
