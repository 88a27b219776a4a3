package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class ProjectActionCallback implements OnHttpbackLinstener {
    final ProjectDetailActivity activity;
    private final String status;

    ProjectActionCallback(ProjectDetailActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onBack(HttpRsq data) {

        if (data.error == 1) {
            ToastUtil.show(activity, "成功");
            // Status "1" sets actionState 4, redraws the state and the bottom buttons and keeps
            // the screen open. Any other value sets 8, shows it, then finishes.
            if (status.equals("1")) {
                activity.actionState = 4;
                activity.showStartState(activity.actionState);
                activity.updateBottomButtons(activity.actionState);
            } else {
                activity.actionState = 8;
                activity.showStartState(activity.actionState);
                activity.finish();
            }
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
