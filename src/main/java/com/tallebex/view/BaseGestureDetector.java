/*
 * Single-pointer drag and fling detection. A move counts as a drag only once it has travelled at
 * least the touch slop from the down point. After that, each move reports its delta and updates
 * lastX and lastY. On up after a drag, the tracked velocity decides whether a fling is reported.
 * Subclasses change which pointer is read by overriding getActiveX and getActiveY.
 */
package com.tallebex.view;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class BaseGestureDetector extends GestureDetectorCompat {
	/**
	 * Obtained on each down and recycled on cancel or up, so it is null between gestures.
	 */
	private VelocityTracker velocityTracker;
	private boolean isDragging;

	/**
	 * Last reported drag point, not the last raw move. Package-visible so the multi-pointer
	 * subclass can reset it.
	 */
	float lastX;
	float lastY;

	/**
	 * Both come from ViewConfiguration, scaled for the display density.
	 */
	final float touchSlop;
	final float minFlingVelocity;

	public BaseGestureDetector(Context context) {
		
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	@Override
	public boolean isInProgress() {
		// This detector never reports a gesture in progress.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			}

			lastX = getActiveX(ev);
			lastY = getActiveY(ev);
			isDragging = false;
			break;

		case MotionEvent.ACTION_MOVE: {
			final float x = getActiveX(ev);
			final float y = getActiveY(ev);
			// Until a drag starts, lastX and lastY stay at the down point, so dx and dy measure
			// total travel. E.g. with a slop of 8, dx 6 and dy 6 give about 8.49 and start the
			// drag.
			final float dx = x - lastX, dy = y - lastY;

			if (!isDragging) {
				// Use Pythagoras to see if drag length is larger than touch slop
				isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			// Moves made before the slop is passed are not fed to the velocity tracker.
			if (isDragging) {
				listener.onDrag(dx, dy);
				lastX = x;
				lastY = y;

				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL:
			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (null != velocityTracker) {
					lastX = getActiveX(ev);
					lastY = getActiveY(ev);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(ev);
					// Units of 1000 ms give velocity in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

					// If the velocity is greater than minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Velocities are negated before being passed to onFling.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		// Every event is consumed, whatever its action.
		return true;
	}
	
	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}
	
	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}
}
