/*
 * LruCache of bitmaps keyed by string. The ImageCache argument is not kept; only maxSize reaches
 * the superclass.
 */
package com.galtara.workersdlc.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap cache behind ImageCache; sizes are in bytes, matching ImageCache's byte budget.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	BitmapLruCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Cost is row bytes times height. A 100x100 ARGB_8888 bitmap has 400-byte rows, so it
		// counts as 40000.
		return value.getRowBytes() * value.getHeight();
	}
}
