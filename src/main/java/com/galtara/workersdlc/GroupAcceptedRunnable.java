/*
 * UI-thread task that MainGroupChangeListener posts after a group application is accepted; it
 * holds that listener.
 */
package com.galtara.workersdlc;

class GroupAcceptedRunnable implements Runnable {
    final MainGroupChangeListener listener;

    GroupAcceptedRunnable(MainGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
