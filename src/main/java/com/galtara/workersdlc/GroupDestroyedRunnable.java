/*
 * UI-thread task that MainGroupChangeListener posts when a group is destroyed; it holds that
 * listener.
 */
package com.galtara.workersdlc;

class GroupDestroyedRunnable implements Runnable {
    final MainGroupChangeListener listener;

    GroupDestroyedRunnable(MainGroupChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
