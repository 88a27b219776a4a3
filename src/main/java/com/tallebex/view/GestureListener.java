/*
 * Callbacks the detectors report to: drag deltas, fling start point and velocity, and scale factor
 * with its focus point.
 */
package com.tallebex.view;

public interface GestureListener {
	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
