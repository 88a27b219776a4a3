/*
 * Follows one active pointer among several. It tracks that pointer's id, and when that pointer
 * lifts, it hands over to another one and resets the last position so the next delta does not
 * jump. Before delegating to the base logic, it resolves the id to an index that getActiveX and
 * getActiveY read.
 */
package com.tallebex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class MultiPointerGestureDetector extends BaseGestureDetector {
	/**
	 * -1 is the value of MotionEvent.INVALID_POINTER_ID, meaning no active pointer.
	 */
	private int activePointerId = -1;
	private int activePointerIndex = 0;
	
	public MultiPointerGestureDetector(Context context) {
		super(context);
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Pulls the index of the pointer that left out of the action bits.
			final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			
			final int pointerId = ev.getPointerId(pointerIndex);
            if (pointerId == activePointerId) {
                // This was our active pointer going up. Choose a new
                // active pointer and adjust accordingly.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newPointerIndex);
                lastX = ev.getX(newPointerIndex);
                lastY = ev.getY(newPointerIndex);
            }
            break;
		}
		
		// With no active pointer, id 0 is looked up instead. findPointerIndex gives -1 when the id
		// is absent, and the readers below then fall back.
		activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
		
		return super.onTouchEvent(ev);
	}
	
	@Override
	float getActiveX(MotionEvent ev) {
		float x = 0;
		try {
			x = ev.getX(activePointerIndex);
		} catch (Exception e) {
			x = ev.getX();
		}
		
		return x;
	}

	
	@Override
	float getActiveY(MotionEvent ev) {
		float y = 0;
		try {
			y = ev.getY(activePointerIndex);
		} catch (Exception e) {
			y = ev.getY();
		}
		
		return y;
	}
}
