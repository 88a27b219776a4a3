/*
 * Brings an SDK send result back to ChatActivity. Success and error both post this object to the
 * UI thread, where run calls refresh, and progress reports are ignored.
 */
package com.galtara.workersdlc.chat;

import com.easemob.EMCallBack;

/**
 * Send result of a chat message: the SDK may call back on any thread, so the list is refreshed on
 * the UI thread to show the new status.
 */
class ChatSendCallback implements EMCallBack, Runnable {
    final ChatActivity activity;

    ChatSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(this);
    }

    @Override
    public void onError(int code, String message) {
        // An error gets the same redraw as a success; the code here shows no separate error
        // message.
        activity.runOnUiThread(this);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
