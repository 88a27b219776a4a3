/*
 * Holds the display's pixel size in a shared static Point, which is (0,0) until init runs.
 */
package com.tallebex.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once from the display metrics.
 */
public class DisplayHelper {
	public static Point ScreenMetrics = new Point();

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// A new Point is assigned rather than changed in place, so references taken earlier keep
		// the old size.
		ScreenMetrics = new Point(dm.widthPixels, dm.heightPixels);
	}
}
