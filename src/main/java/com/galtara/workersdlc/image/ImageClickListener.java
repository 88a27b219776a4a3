/*
 * Click handler that ImageLoadTask installs on a decoded chat image. When localPath is set, it
 * sends a read receipt for a received message not yet acknowledged and then opens ShowBigImage
 * with the local thumbnail file or the remote path.
 */
package com.galtara.workersdlc.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.galtara.workersdlc.chat.ShowBigImage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
	final ImageLoadTask task;

	ImageClickListener(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {

		if (task.localPath != null) {
			Intent intent = new Intent(task.activity, ShowBigImage.class);
			File file = new File(task.thumbPath);
			// The thumbnail file wins when it exists; otherwise ShowBigImage gets the remote path
			// under the "remotepath" key instead.
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				intent.putExtra("uri", uri);
			} else {
				intent.putExtra("remotepath", task.remotePath);
			}
			
			task.message.getChatType();
			if (task.message != null
					&& task.message.direct == EMMessage.Direct.RECEIVE
					&& !task.message.isAcked) {
				// The flag is set before the call, so later clicks skip the receipt even if the
				// call below throws.
				task.message.isAcked = true;
				// 告诉对方消息已读
				try {
					EMChatManager.getInstance().ackMessageRead(
							task.message.getFrom(), task.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			task.activity.startActivity(intent);
		}
	}
}
