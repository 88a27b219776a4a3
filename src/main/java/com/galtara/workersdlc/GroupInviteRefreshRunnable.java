/*
 * UI-thread task that MainGroupChangeListener posts after saving a group invitation notice; it
 * holds that listener.
 */
package com.galtara.workersdlc;

class GroupInviteRefreshRunnable implements Runnable {
    final MainGroupChangeListener listener;

    GroupInviteRefreshRunnable(MainGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
