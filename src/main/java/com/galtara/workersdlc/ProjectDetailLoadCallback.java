/*
 * Handles the project detail load reply. It dismisses the loading dialog first whatever the
 * result. On error value 1 it casts the payload to ProjectDetailInfo, logs it and binds it to the
 * screen; otherwise it toasts the server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.ProjectDetailInfo;

class ProjectDetailLoadCallback implements OnHttpbackLinstener {
    final ProjectDetailActivity activity;

    ProjectDetailLoadCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        activity.loadingDialog.dismiss();
        if (data.error == 1) {
            try {
                ProjectDetailInfo detailInfo = (ProjectDetailInfo) data.data;
                Logger.debug("" + detailInfo.toString());
                activity.bindDetail(detailInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
