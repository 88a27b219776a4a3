/*
 * A pull-down asks for page 1 again. Because pageIndex is then 1, the reply replaces the list
 * instead of appending to it.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class NewProjectHeaderRefreshListener implements HeaderRefreshListener {

		final NewProjectFragment owner;

		NewProjectHeaderRefreshListener(NewProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			this.owner.requestByType(1);

		}
	}
