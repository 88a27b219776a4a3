/*
 * PullToRefreshView calls this once a pull from the top is released past the bar height.
 */
package com.galtara.workersdlc.view;

/**
 * 下拉刷新回调
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
