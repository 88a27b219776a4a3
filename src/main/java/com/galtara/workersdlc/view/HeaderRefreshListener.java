package com.galtara.workersdlc.view;

/**
 * Same role as OnHeaderRefreshListener, under the name the refresh listeners implement.
 */
public interface HeaderRefreshListener extends OnHeaderRefreshListener {
}
