/*
 * AsyncTask that decodes a chat image thumbnail off the main thread and shows it in an ImageView.
 * doInBackground stores its seven arguments in fields, and onPostExecute and the click and fetch
 * helpers read them later. On success the bitmap is shown, cached under the local path and made
 * clickable; on failure, a message in FAIL state is fetched again when the network is up.
 */
package com.galtara.workersdlc.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.galtara.workersdlc.utils.ImageCache;
import com.tallebex.util.NetworkUtil;

import java.io.File;

public class ImageLoadTask extends AsyncTask {

	private ImageView imageView = null;
	String thumbPath = null;
	String localPath = null;
	String remotePath = null;
	EMMessage message = null;
	EMMessage.ChatType chatType;
	Activity activity;

	/**
	 * Arguments must come in this order: local path, thumb path, remote path, chat type, image
	 * view, activity, message. Decodes the local file at 160 by 160 if it exists, else the
	 * thumbnail for a sent message; a received message with no local file yields null.
	 */
	protected Bitmap decodeInBackground(Object... args) {
		localPath = (String) args[0];
		thumbPath = (String) args[1];
		remotePath = (String) args[2];
		chatType = (EMMessage.ChatType) args[3];
		imageView = (ImageView) args[4];
		activity = (Activity) args[5];
		message = (EMMessage) args[6];

		return (new File(localPath).exists()) ? ImageUtils.decodeScaleImage(
				localPath, 160, 160)
				: (message.direct == EMMessage.Direct.SEND ? ImageUtils
						.decodeScaleImage(thumbPath, 160, 160) : null);
	}

	protected void showDecodedImage(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(localPath, bitmap);
			imageView.setClickable(true);
			imageView.setTag(localPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			if (message.status == EMMessage.Status.FAIL) {
				if (NetworkUtil.isNetworkAvailable(activity)) {
					new Thread(new FetchMessageTask(this)).start();
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		return decodeInBackground(args);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		showDecodedImage((Bitmap) bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
