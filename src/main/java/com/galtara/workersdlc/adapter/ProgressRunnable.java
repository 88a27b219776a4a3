/*
 * Each run is posted to the UI thread by ProgressTimerTask and shows the progress bar with the
 * message's current progress, so 40 appears as "40%". On SUCCESS the bar and text are hidden
 * again; on FAIL the fail icon also appears and a toast is shown. In both end states the shared
 * Timer is cancelled, which stops the repeated ticks.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.R;

import java.util.Timer;

class ProgressRunnable implements Runnable {
	
	private final MessageViewHolder holder;
	private final EMMessage message;
	private final Timer timer;
    final ProgressTimerTask parent;
	
	ProgressRunnable(ProgressTimerTask progress, MessageViewHolder holder, EMMessage message, Timer timer) {
		this.parent = progress;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}
	
	@Override
	public void run() {
		holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressText.setText(message.progress + "%");
        if (message.status == EMMessage.Status.SUCCESS) {
        	holder.progressBar.setVisibility(View.GONE);
        	holder.progressText.setVisibility(View.GONE);
            timer.cancel();
        } else if (message.status == EMMessage.Status.FAIL) {
        	holder.progressBar.setVisibility(View.GONE);
        	holder.progressText.setVisibility(View.GONE);
        	holder.failIcon.setVisibility(View.VISIBLE);
            ToastUtil.show(parent.outer.activity,  parent.outer.activity.getString(R.string.send_fail)
                        + parent.outer.activity.getString(R.string.connect_failuer_toast));
            timer.cancel();
        }
	}

}
