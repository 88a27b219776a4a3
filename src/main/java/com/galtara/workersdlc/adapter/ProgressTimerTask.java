/*
 * A TimerTask that runs on the Timer thread and only posts a ProgressRunnable to the activity's UI
 * thread. It passes along the same Timer so the runnable can cancel the schedule when the message
 * finishes.
 */
package com.galtara.workersdlc.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ChatMessageAdapter outer;
    private final EMMessage message;
    private final MessageViewHolder holder;
    private final Timer timer;

    ProgressTimerTask(ChatMessageAdapter chatMessageAdapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.outer = chatMessageAdapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    public void run() {
        outer.activity.runOnUiThread(new ProgressRunnable(this, holder, message, timer));
    }
}
