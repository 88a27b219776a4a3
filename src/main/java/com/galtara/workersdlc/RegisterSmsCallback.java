/*
 * Handles the SMS code request reply for registration: success toasts a sent confirmation and
 * failure toasts the server message, with no other change to the screen.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class RegisterSmsCallback implements OnHttpbackLinstener {
    final ReqisterActivity activity;

    RegisterSmsCallback(ReqisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            ToastUtil.show(activity, "短信发送成功");
        } else {
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
