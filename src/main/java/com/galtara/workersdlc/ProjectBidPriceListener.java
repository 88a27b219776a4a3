/*
 * Receives the price typed into the bid dialog and submits it as a bid on the current project; an
 * empty string is refused with a toast asking for a price.
 */
package com.galtara.workersdlc;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.dialog.OnPriceConfirmListener;

class ProjectBidPriceListener implements OnPriceConfirmListener {
    final ProjectDetailActivity activity;

    ProjectBidPriceListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String price) {
        if (!price.equals("")) {
            activity.submitBid(activity.projectId, price);
        } else {
            ToastUtil.show(activity, "请输入竞标价格");
        }
    }
}
