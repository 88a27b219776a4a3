package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

/**
 * Pulling down reloads the list as opening the tab does; the reply ends the pull indicators.
 */
class ProjectHeaderRefreshListener implements HeaderRefreshListener {

		final ProjectFragment owner;

		ProjectHeaderRefreshListener(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			owner.requestProjects();
		}
	}
