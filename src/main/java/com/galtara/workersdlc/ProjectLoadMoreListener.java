/*
 * Loads more items when the list is pulled at its footer. Outside search mode it requests the
 * house's projects at page, which ProjectListCallback advances; in search mode it passes pageNo
 * and the search text.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class ProjectLoadMoreListener implements FooterRefreshListener {
    final ProjectActivity activity;

    ProjectLoadMoreListener(ProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (!activity.isSearch) {
            activity.loadHouseProjects(activity.houseId, activity.page);
        } else {
            activity.loadProjects(activity.pageNo, activity.search);
        }
    }
}
