/*
 * UI-thread task that LoginImListener posts after an Easemob login error; it holds that listener.
 */
package com.galtara.workersdlc;

class LoginImErrorRunnable implements Runnable {
    final LoginImListener listener;

    LoginImErrorRunnable(LoginImListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
