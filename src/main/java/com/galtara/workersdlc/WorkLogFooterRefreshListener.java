/*
 * Pull-up listener for WorkLogActivity's PullToRefreshView; each footer refresh calls
 * activity.finishRefresh and nothing else.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

/**
 * 上拉刷新加载更多数据接口实现
 */
class WorkLogFooterRefreshListener implements FooterRefreshListener{
	final WorkLogActivity activity;
	WorkLogFooterRefreshListener(WorkLogActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.finishRefresh();

	}

}
