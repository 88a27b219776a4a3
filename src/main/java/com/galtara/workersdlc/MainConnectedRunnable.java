/*
 * UI-thread task that MainConnectionListener posts when the chat connection is established; it
 * holds that listener.
 */
package com.galtara.workersdlc;

class MainConnectedRunnable implements Runnable {
    final MainConnectionListener listener;

    MainConnectedRunnable(MainConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
