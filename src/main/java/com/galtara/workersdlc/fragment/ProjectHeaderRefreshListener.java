package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

/**
 * Only ends the pull indicators; the pull itself sends no request.
 */
class ProjectHeaderRefreshListener implements HeaderRefreshListener {

		final ProjectFragment owner;

		ProjectHeaderRefreshListener(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			owner.stopRefreshing();
		}
	}
