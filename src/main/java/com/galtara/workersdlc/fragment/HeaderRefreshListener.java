package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.PullToRefreshView;

class HeaderRefreshListener implements com.galtara.workersdlc.view.OnHeaderRefreshListener{

	final FinishProjectFragment fragment;
	
	HeaderRefreshListener(FinishProjectFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * A pull only ends the spinner and does not fetch data.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		fragment.stopRefreshing();
	}
}
