/*
 * Handles a pull on the header of the nonstandard list by calling the owner's stopRefreshing,
 * which ends both indicators without reloading data.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.OnHeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class NonstandHeaderRefreshCallback implements OnHeaderRefreshListener {
    final NonstandFragment owner;

    NonstandHeaderRefreshCallback(NonstandFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.owner.stopRefreshing();
    }
}
