/*
 * Handles the reply to an application request from the project detail screen. On success it moves
 * the screen's actionState; on failure it toasts the server message and keeps the current state.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class ProjectApplyCallback implements OnHttpbackLinstener {
    final ProjectDetailActivity activity;

    ProjectApplyCallback(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            ToastUtil.show(activity, "申请成功");
            // Success sets actionState 5, then redraws the state and the bottom buttons.
            activity.actionState = 5;
            // The state view and the buttons are both redrawn from actionState, so actionState
            // must be set first.
            activity.showStartState(activity.actionState);
            activity.updateBottomButtons(activity.actionState);
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
