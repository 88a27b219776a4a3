/*
 * Ends a pull-down on the income list through finishRefresh; nothing is reloaded here, since data
 * is fetched when the fragment is shown.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class IncomeHeaderRefreshListener implements HeaderRefreshListener {
    final IncomeFragment owner;
    IncomeHeaderRefreshListener(IncomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.finishRefresh();
    }
}
