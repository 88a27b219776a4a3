/*
 * Creates an ImageViewAttacher for itself in the constructor and tells it to refit whenever the
 * drawable changes.
 */
package com.tallebex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with pinch, drag, fling and double-tap zoom, through ImageViewAttacher.
 */
public class PhotoView extends ImageView {
	private final ImageViewAttacher attacher;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new ImageViewAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The ImageView constructor may set a drawable before the attacher exists.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		// super is not called, so the view keeps no long-click listener of its own and the
		// attacher holds it instead.
		attacher.longClickListener = listener;
	}
}
