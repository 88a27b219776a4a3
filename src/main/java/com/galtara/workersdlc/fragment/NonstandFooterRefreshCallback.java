/*
 * Handles a pull on the footer of the nonstandard list by calling the owner's stopRefreshing. That
 * ends both refresh indicators at once, and nothing is loaded from the server.
 */
package com.galtara.workersdlc.fragment;

import com.galtara.workersdlc.view.OnFooterRefreshListener;
import com.galtara.workersdlc.view.PullToRefreshView;

class NonstandFooterRefreshCallback implements OnFooterRefreshListener {
    final NonstandFragment owner;

    NonstandFooterRefreshCallback(NonstandFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.owner.stopRefreshing();
    }
}
