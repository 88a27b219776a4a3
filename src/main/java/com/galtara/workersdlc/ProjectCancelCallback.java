/*
 * Handles the bid cancellation reply. Success toasts, sets the detail screen's actionState to 2,
 * and redraws the state and bottom buttons. Failure only toasts the server message and keeps the
 * previous state.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class ProjectCancelCallback implements OnHttpbackLinstener {
    final ProjectDetailActivity activity;

    ProjectCancelCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            ToastUtil.show(activity, "取消成功");
            activity.actionState = 2;
            activity.showStartState(activity.actionState);
            activity.updateBottomButtons(activity.actionState);
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
