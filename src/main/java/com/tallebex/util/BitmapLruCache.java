/*
 * LruCache that weighs each entry by its bitmap's byte count, so maxSize is a byte budget, not an
 * entry count.
 */
package com.tallebex.util;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {
	final ImageCache owner;

	BitmapLruCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
		owner = imageCache;
	}

	protected int sizeOfBitmap(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String)key, (Bitmap) value);
	}
}
