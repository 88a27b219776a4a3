/*
 * UI-thread task that MainGroupChangeListener posts on an onUserRemoved group event; it holds that
 * listener.
 */
package com.galtara.workersdlc;

class GroupUserRemovedRunnable implements Runnable {
    final MainGroupChangeListener listener;

    GroupUserRemovedRunnable(MainGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
