/*
 * Finishes one remote picture load: loadPicture gives it to an ImageLoadTask, and a message whose
 * obj is a local file path is decoded by type, shown if the view's tag still matches and cached
 * under the remote URL.
 */
package com.tallebex.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class PictureHandler extends Handler {
	private final int type;
	private final ImageView view;
	private final String strTag;
	private final String sourcePath;

	PictureHandler(int type, ImageView view, String strTag, String sourcePath) {
		// The no-argument Handler binds to the creating thread's looper, so it must be built on a
		// looper thread.
		super();
		this.type = type;
		this.view = view;
		this.strTag = strTag;
		this.sourcePath = sourcePath;
	}
  
	@Override
	public void handleMessage(Message msg) {
		Bitmap bitmap = null;
		String path = (String) msg.obj;
		if (!path.equals("")) {
			bitmap = PictureUtil.decodeByType( type, path);
			if (bitmap != null) {
				PictureUtil.setBitmapToView(bitmap, view, strTag);				
				ImageCache.getInstance().cacheBitmap(sourcePath, bitmap);
			}
		}
	}
}
