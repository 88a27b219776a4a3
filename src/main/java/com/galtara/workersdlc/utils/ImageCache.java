/*
 * Process-wide bitmap cache shared by the image loaders. It is created on the first getInstance
 * call and backed by an LRU cache given one eighth of Runtime.maxMemory() as its capacity, e.g.
 * 8388608 for a 64 MB heap.
 */
package com.galtara.workersdlc.utils;

import android.graphics.Bitmap;

public class ImageCache {
	private static ImageCache instance = null;
	private android.support.v4.util.LruCache<String, Bitmap> cache = null;

	private ImageCache() {
		cache = new BitmapLruCache(this, (int) (Runtime.getRuntime()
				.maxMemory() / 8));
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	/**
	 * Returns the bitmap this key held before, or null if it held none.
	 */
	public Bitmap put(String key, Bitmap value) {
		return cache.put(key, value);
	}

}
