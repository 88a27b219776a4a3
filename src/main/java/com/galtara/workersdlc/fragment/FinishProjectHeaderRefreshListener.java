/*
 * Header-pull callback bound to one FinishProjectFragment that calls its refreshData on each pull
 * down. PullToRefreshView keeps the header bar open until the fragment reports completion.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.PullToRefreshView;

class FinishProjectHeaderRefreshListener implements com.galtara.workersdlc.view.OnHeaderRefreshListener{

	final FinishProjectFragment fragment;
	
	FinishProjectHeaderRefreshListener(FinishProjectFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * A pull reloads the list as opening the tab does; the reply ends the spinner.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		fragment.refreshData();
	}
}
