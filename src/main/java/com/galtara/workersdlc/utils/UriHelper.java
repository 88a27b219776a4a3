/*
 * Resolves a Uri to a path. File and scheme-less Uris give their own path. Content Uris ask the
 * content resolver for the single DATA column. Any other scheme gives null.
 */
package com.galtara.workersdlc.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriHelper {

	/**
	 * File path behind a file:// Uri, or the media DATA column of a content:// Uri; null when the
	 * Uri cannot be resolved.
	 */
	public static String getRealPath(Context context, Uri uri) {
		String scheme = uri.getScheme();
		// A Uri with no scheme, such as one parsed from a bare path, is treated like a file Uri.
		if (scheme == null || "file".equals(scheme)) {
			return uri.getPath();
		}
		if (!"content".equals(scheme)) {
			return null;
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// A null cursor and an empty result both leave path null.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
