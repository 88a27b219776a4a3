/*
 * Forwards a pull-up on the comment list to the owning fragment's stopRefreshing; this listener
 * makes no request of its own.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.FooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class ListFooterRefreshListener implements FooterRefreshListener {
    final CommentFragment owner;
    ListFooterRefreshListener(CommentFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.stopRefreshing();
    }
}
