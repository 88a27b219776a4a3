/*
 * UI-thread task that MainConnectionListener posts on disconnect; it holds that listener and the
 * error code.
 */
package com.galtara.workersdlc;

class MainDisconnectedRunnable implements Runnable {
    final MainConnectionListener listener;
    private final int code;

    MainDisconnectedRunnable(MainConnectionListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
