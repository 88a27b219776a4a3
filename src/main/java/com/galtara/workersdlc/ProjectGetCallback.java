/*
 * Handles the submission reply: the server message is toasted on success and failure alike, and
 * only error value 1 closes the screen.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

/**
 * 作品领取提交回调
 */
class ProjectGetCallback implements OnHttpbackLinstener {
    final ProjectGetActivity activity;

    ProjectGetCallback(ProjectGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        ToastUtil.show(activity, data.errmsg);

        if (data.error == 1) {
            activity.finish();
        }
    }
}
