/*
 * Opens a URL connection and keeps its input stream for the caller to take through getStream. Each
 * download call first resets the previous stream and length.
 */
package com.galtara.workersdlc.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class HttpHelper {
	private double contentLength = 0;
	private InputStream stream = null;
	private int retryCount = 0;
	private boolean paused = false;

	public InputStream getStream() {
		return stream;
	}

	public void download(String remotePath) {
		contentLength = 0;
		stream = null;
		try {
			URL url = new URL(remotePath);
			URLConnection connection = url.openConnection();
			connection.connect();
			contentLength = connection.getContentLength();
			// A length of 0, or -1 when the server sends none, leaves stream null, and callers
			// treat that as a failed download.
			if (contentLength > 0) {
				stream = connection.getInputStream();
			} else {
				stream = null;
			}
		} catch (Exception e) {
			Log.e("HttpHelper.download", e.toString());
		}
	}

}
