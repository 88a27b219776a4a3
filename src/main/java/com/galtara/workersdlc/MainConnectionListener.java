/*
 * Easemob connection listener for MainActivity. It moves each connect or disconnect event onto the
 * UI thread by posting MainConnectedRunnable, or MainDisconnectedRunnable with the error code.
 */
package com.galtara.workersdlc;

import com.easemob.EMConnectionListener;

/**
 * 连接监听器
 */

class MainConnectionListener implements EMConnectionListener {
    final MainActivity activity;// 上下文

    /**
     * MainActivity
     */
    MainConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        activity.runOnUiThread(new MainConnectedRunnable(this));
    }

    @Override
    public void onDisconnected(final int error) {
        activity.runOnUiThread(new MainDisconnectedRunnable(this, error));
    }
}
