/*
 * ScrollerCompat backed by OverScroller for API 9 and up. Each call is forwarded unchanged,
 * including the overX and overY overscroll distances that the base variant drops.
 */
package com.tallebex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
class OverScrollerCompat extends ScrollerCompat {
	/**
	 * Created in the constructor and kept for the object's whole life.
	 */
	private OverScroller scroller;
	
	public OverScrollerCompat(Context context) {
		scroller = new OverScroller(context);
	}
	
	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
