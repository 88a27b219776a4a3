/*
 * Runs on the Timer's own background thread at each tick and passes the view work to the
 * activity's UI thread through runOnUiThread, since Android views may only be changed there.
 */
package com.galtara.workersdlc.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class FileProgressTimerTask extends TimerTask {
    private final MessageViewHolder holder;
    private final EMMessage message;
    final ChatMessageAdapter outer;
    private final Timer timer;

    FileProgressTimerTask(ChatMessageAdapter chatMessageAdapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.outer = chatMessageAdapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    public void run() {
        outer.activity.runOnUiThread(new FileProgressRunnable(this, holder, message, timer));
    }
}
