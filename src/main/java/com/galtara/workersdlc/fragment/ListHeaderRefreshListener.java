/*
 * Forwards a pull-down on the comment list to the owning fragment's stopRefreshing; this listener
 * makes no request of its own.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.HeaderRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class ListHeaderRefreshListener implements HeaderRefreshListener {
    final CommentFragment owner;
    ListHeaderRefreshListener(CommentFragment owner){
        this.owner = owner;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.stopRefreshing();
    }
}
