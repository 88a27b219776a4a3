/*
 * Handles the feedback submission reply: error value 1 counts as success, so it toasts a
 * confirmation and closes the feedback screen; otherwise it toasts the server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

/**
 * 意见建议提交返回
 */
class FeedBackCallback implements OnHttpbackLinstener {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq hBack) {
        if (hBack.error == 1) {
            ToastUtil.show(activity, "意见建议提交成功!");
            activity.finish();
        } else {
            ToastUtil.show(activity, "" + hBack.errmsg);
        }
    }
}
