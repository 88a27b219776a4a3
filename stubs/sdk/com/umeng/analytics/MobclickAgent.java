// Stand-in for the Umeng analytics SDK (no analytics server): a page session runs from onResume to onPause, and its
// length is written to the log (tag "MobclickAgent").
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {

	private static long resumedAt;

	public static void onResume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", context.getClass().getSimpleName() + " " + (SystemClock.elapsedRealtime() - resumedAt) + "ms");
	}
}
