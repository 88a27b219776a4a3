/*
 * A footer pull only ends the indicators: nothing is requested, and the list loads no further
 * pages.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class ProjectFooterRefreshListener implements FooterRefreshListener {

		final ProjectFragment owner;

		ProjectFooterRefreshListener(ProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			owner.stopRefreshing();
		}
	}
