/*
 * Handles the bid price submission reply. Success toasts, sets the detail screen's actionState to
 * 3, and redraws the state view and bottom buttons from it. Failure toasts the server message and
 * changes nothing.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class ProjectBidCallback implements OnHttpbackLinstener {
    final ProjectDetailActivity activity;

    ProjectBidCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            ToastUtil.show(activity, "竞标价格提交成功");
            activity.actionState = 3;
            activity.showStartState(activity.actionState);
            activity.updateBottomButtons(activity.actionState);
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
