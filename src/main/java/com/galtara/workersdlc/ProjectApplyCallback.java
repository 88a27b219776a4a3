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
            // Success sets actionState 5 and redraws the state only; the bottom buttons are not
            // updated here.
            activity.actionState = 5;
            activity.showStartState(activity.actionState);
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
