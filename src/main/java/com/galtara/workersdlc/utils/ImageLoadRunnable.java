/*
 * Runs on a plain thread started by ImageHelper.displayImage: it loads or downloads the bitmap,
 * then posts it to the handler in Message.obj, even when it is null.
 */
package com.galtara.workersdlc.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadRunnable implements Runnable {

	private final String url;
	private final String path;
	private final int size;
	private final Handler handler;

	ImageLoadRunnable(String url, String path, int size, Handler handler) {
		this.url = url;
		this.path = path;
		this.size = size;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = ImageHelper.loadOrDownload(url, path, size);
		Message msg = new Message();
		msg.obj = bitmap;
		handler.sendMessage(msg);
	}

}
