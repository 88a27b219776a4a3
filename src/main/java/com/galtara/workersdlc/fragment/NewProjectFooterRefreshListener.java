/*
 * A footer pull asks for owner.pageIndex, which showProjects has already moved past the last page
 * that returned rows, so each pull fetches the following page.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class NewProjectFooterRefreshListener implements FooterRefreshListener {

		final NewProjectFragment owner;

		NewProjectFooterRefreshListener(NewProjectFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFooterRefresh(PullToRefreshView view) {
			this.owner.requestByType(owner.pageIndex);
		}
	}
