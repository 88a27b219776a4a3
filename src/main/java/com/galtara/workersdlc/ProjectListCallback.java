/*
 * Handles one page of the project list reply and calls finishRefresh first, whatever the result.
 * Success advances page and then appends the returned list. Because page is advanced before the
 * cast, a bad payload still moves the counter on. Failure toasts the server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

import java.util.ArrayList;

class ProjectListCallback implements OnHttpbackLinstener {
    final ProjectActivity activity;

    ProjectListCallback(ProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        activity.finishRefresh();
        if (data.error == 1) {
            activity.page++;
            try {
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
