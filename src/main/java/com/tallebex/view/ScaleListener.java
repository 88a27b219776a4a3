/*
 * Adapts ScaleGestureDetector callbacks to the listener held by a ScaleAwareGestureDetector,
 * forwarding each scale step with its focus point.
 */
package com.tallebex.view;

import android.view.ScaleGestureDetector;

/**
 * Passes pinch gestures from ScaleGestureDetector to the detector's GestureListener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final ScaleAwareGestureDetector detector;

	ScaleListener(ScaleAwareGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		detector.listener.onScale(scaleDetector.getScaleFactor(), scaleDetector.getFocusX(), scaleDetector.getFocusY());
		// Returning true tells ScaleGestureDetector the factor was used, so the next factor is
		// relative to this event rather than accumulated.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		// Returning true lets the detector go on with the pinch; false would make it ignore the
		// gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
