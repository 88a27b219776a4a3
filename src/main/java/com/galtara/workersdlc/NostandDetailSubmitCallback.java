/*
 * Handles the reply to submitting a non-standard item: success hides the screen's bottom layout
 * and toasts a success message, and failure logs the whole reply and toasts the server message.
 * The screen stays open either way.
 */
package com.galtara.workersdlc;

import android.view.View;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

class NostandDetailSubmitCallback implements OnHttpbackLinstener {
    final NostandDetailActivity activity;

    NostandDetailSubmitCallback(NostandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            activity.bottomLinear.setVisibility(View.GONE);
            ToastUtil.show(activity, "成功");

        } else {
            Logger.debug("" + data.toString());
            ToastUtil.show(activity, data.errmsg);
        }
    }
}
