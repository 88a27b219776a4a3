/*
 * Adds pinch detection to the multi-pointer detector. Each event goes first to a
 * ScaleGestureDetector whose listener, a ScaleListener given this detector, handles scaling, and
 * then to the drag and fling logic. isInProgress reports whether a scale is under way.
 */
package com.tallebex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
class ScaleAwareGestureDetector extends MultiPointerGestureDetector {
	/**
	 * Field initializers run before the constructor body, so this listener exists when
	 * scaleDetector is built.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
	private final ScaleGestureDetector scaleDetector;

	public ScaleAwareGestureDetector(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}
	
	
	@Override
	public boolean isInProgress() {
		return scaleDetector.isInProgress();
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		
		return super.onTouchEvent(ev);
	}
}
