/*
 * Handles the HTTP reply of a project search on ProjectActivity. Every reply ends the refresh, a
 * success appends the returned list, and a failure toasts the server's message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class ProjectSearchCallback implements OnHttpbackLinstener {
    final ProjectActivity activity;

    ProjectSearchCallback(ProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        // The refresh indicator stops on every result.
        activity.finishRefresh();
        // Unlike ProjectListCallback, a success here appends without advancing page.
        if (data.error == 1) {
            try {
                // data.data is cast without a check. A payload that is not an ArrayList throws,
                // the exception is caught and logged, and nothing is appended.
                ArrayList list = (ArrayList) data.data;
                activity.appendProjects(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
