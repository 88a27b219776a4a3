/*
 * Lazily created singleton over a static bitmap LruCache sized to one tenth of the VM heap limit;
 * cacheBitmap adds a key only when absent and swallows failures.
 */
package com.tallebex.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.LruCache;

@SuppressLint("NewApi")
public class ImageCache {
	private static LruCache<String, Bitmap> memoryCache;

	private static ImageCache instance;

	private ImageCache() {
		int memoryMax = (int) Runtime.getRuntime().maxMemory();
		// E.g. a 256 MB heap limit gives a 25.6 MB bitmap budget.
		int memoryCacheSize = memoryMax / 10;
		Logger.error("程序可用最大内存" + memoryMax / 1024 / 1024 + "MB");
		try {
			memoryCache = (new BitmapLruCache(this, memoryCacheSize));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e1) {
			e1.printStackTrace();
		}
	}

	public static ImageCache getInstance() {
		if (instance == null)
			instance = new ImageCache();
		return instance;
	}

	public Bitmap getBitmap(String key) {
		return memoryCache.get(key);
	}

	public void cacheBitmap(String key, Bitmap bitmap) {
		// An existing entry is kept, not replaced; the lookup also marks it recently used.
		if (getBitmap(key) == null) {
			try {
				memoryCache.put(key, bitmap);
			} catch (Exception | OutOfMemoryError e) {
			}
		}
	}
}
