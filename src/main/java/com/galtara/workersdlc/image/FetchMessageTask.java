/*
 * Runnable, started on its own thread by ImageLoadTask, that asks the chat manager to fetch that
 * task's message again.
 */
package com.galtara.workersdlc.image;

import com.easemob.chat.EMChatManager;

class FetchMessageTask implements Runnable {
	final ImageLoadTask task;

	FetchMessageTask(ImageLoadTask task) {
		this.task = task;

	}

	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
