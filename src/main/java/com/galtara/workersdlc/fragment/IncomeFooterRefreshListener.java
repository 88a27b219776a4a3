/*
 * Ends a pull-up on the income list by calling the fragment's finishRefresh; no further page of
 * data is requested.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class IncomeFooterRefreshListener implements FooterRefreshListener {
    final IncomeFragment owner;
    IncomeFooterRefreshListener(IncomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.finishRefresh();
    }
}
