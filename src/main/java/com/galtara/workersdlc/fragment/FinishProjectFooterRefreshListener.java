/*
 * Footer-pull callback bound to one FinishProjectFragment. Each pull up from the bottom calls that
 * fragment's stopRefreshing, and no request is made.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.PullToRefreshView;

class FinishProjectFooterRefreshListener implements com.galtara.workersdlc.view.OnFooterRefreshListener{

	final FinishProjectFragment fragment;
	
	FinishProjectFooterRefreshListener(FinishProjectFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A pull only ends the spinner and does not fetch data.
		fragment.stopRefreshing();
	}

}
