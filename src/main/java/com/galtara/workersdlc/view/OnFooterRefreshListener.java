/*
 * PullToRefreshView calls this once a pull from the bottom is released past the bar height.
 */
package com.galtara.workersdlc.view;

/**
 * 上拉加载更多回调
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
