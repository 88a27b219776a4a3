package com.galtara.workersdlc.view;

/**
 * Same role as OnFooterRefreshListener, under the name the refresh listeners implement.
 */
public interface FooterRefreshListener extends OnFooterRefreshListener {
}
