/*
 * Handles the detail load reply for the non-standard item screen: on error value 1 it casts the
 * payload to NonstandDetailInfo, logs it and binds it to the screen; otherwise it toasts the
 * server message.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.NonstandDetailInfo;

class NostandDetailLoadCallback implements OnHttpbackLinstener {
    final NostandDetailActivity activity;

    NostandDetailLoadCallback(NostandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq data) {
        if (data.error == 1) {
            try {
                NonstandDetailInfo detailInfo = (NonstandDetailInfo) data.data;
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
