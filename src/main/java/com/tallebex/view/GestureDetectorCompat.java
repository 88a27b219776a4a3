/*
 * Chooses a detector by SDK level: the single-pointer base below 5, the multi-pointer one below 8,
 * and the scale-aware one otherwise. The listener is assigned only after construction, so
 * constructors must not call it.
 */
package com.tallebex.view;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public abstract class GestureDetectorCompat {
	/**
	 * Set only by create. Subclasses report drags, flings and scales to it.
	 */
	GestureListener listener;

	public static GestureDetectorCompat create(Context context, GestureListener listener) {
		GestureDetectorCompat gestureDetector;

		final int version = Build.VERSION.SDK_INT;
		if (version < 5) {
			gestureDetector = new BaseGestureDetector(context);
		} else if (version < 8) {
			gestureDetector = new MultiPointerGestureDetector(context);
		} else {
			gestureDetector = new ScaleAwareGestureDetector(context);
		}
		
		gestureDetector.listener = listener;
		
		return gestureDetector;
	}
	
	public abstract boolean isInProgress();

	public abstract boolean onTouchEvent(MotionEvent ev);
}
