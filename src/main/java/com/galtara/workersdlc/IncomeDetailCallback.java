/*
 * HTTP callback for a transaction detail request. Error code 1 casts rsq.data to IncomeDetailInfo
 * and passes it to showDetail; any other code toasts errmsg.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.IncomeDetailInfo;

/**
 * 交易详情回调
 */

class IncomeDetailCallback implements OnHttpbackLinstener {
    final IncomeDetailActivity activity;// 上下文

    /**
     * IncomeDetailActivity
     */
    IncomeDetailCallback(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        if (rsq.error == 1) {
            // A failed cast or an exception inside showDetail is printed and swallowed, so the
            // screen stays as it was.
            try {
                IncomeDetailInfo detailInfo = (IncomeDetailInfo) rsq.data;
                activity.showDetail(detailInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(activity, rsq.errmsg);
        }

    }
}
