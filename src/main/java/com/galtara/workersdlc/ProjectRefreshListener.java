/*
 * Reloads from the first page when the list is pulled at its header: outside search mode it asks
 * for the house's projects, and in search mode for the current search.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class ProjectRefreshListener implements HeaderRefreshListener {
    final ProjectActivity activity;

    ProjectRefreshListener(ProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!activity.isSearch) {
            activity.loadHouseProjects(activity.houseId, 1);
        } else {
            activity.loadProjects(1, activity.search);
        }
    }
}
