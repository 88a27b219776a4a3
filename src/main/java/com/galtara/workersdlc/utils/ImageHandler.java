/*
 * Handler that takes a decoded bitmap from Message.obj, sent by ImageLoadRunnable, and applies it
 * to an ImageView on the handler's thread, after optional rounding. A null bitmap is ignored, so
 * the loading view stays visible.
 */
package com.galtara.workersdlc.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ImageHandler extends Handler {

	private final int radius;
	private final boolean asBackground;
	private final ImageView imageView;
	private final View loadingView;

	ImageHandler(int radius, boolean isBackground, ImageView imageView,
			View loadingView) {
		this.radius = radius;
		this.asBackground = isBackground;
		this.imageView = imageView;
		this.loadingView = loadingView;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.obj != null) {
			Bitmap result = (Bitmap) message.obj;
			// A radius above 0 rounds the corners, 0 crops to a circle, and a negative radius
			// keeps the bitmap as it is.
			if (radius > 0) {
				result = ImageHelper.roundCorners(result, radius);
			} else if (radius == 0) {
				result = ImageHelper.toCircle(result);
			}
			if (asBackground) {
				int viewWidth = imageView.getWidth();
				int bitmapWidth = result.getWidth();
				int bitmapHeight = result.getHeight();
				// 按图片宽高比计算控件高度
				int viewHeight = (viewWidth * bitmapHeight) / bitmapWidth;
				// For example, a 720-wide view and a 200 by 100 bitmap give a height of 360; a
				// view not yet laid out has width 0 and gets height 0.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
				imageView.setLayoutParams(lp);
				imageView.setBackgroundDrawable(new BitmapDrawable(result));
			} else {
				imageView.setImageBitmap(result);
			}
			if (loadingView != null)
				loadingView.setVisibility(View.GONE);
		}
	}

}
