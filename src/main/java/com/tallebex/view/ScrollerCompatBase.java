/*
 * ScrollerCompat on the plain Scroller for SDK levels below 9. It forwards every call as is,
 * except fling.
 */
package com.tallebex.view;

import android.content.Context;
import android.widget.Scroller;

@SuppressWarnings("deprecation")
class ScrollerCompatBase extends ScrollerCompat {
	private Scroller scroller;
	
	public ScrollerCompatBase(Context context) {
		super();
		this.scroller = new Scroller(context);
	}
	
	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY) {
		// overX and overY are dropped because Scroller.fling takes no overscroll arguments, so the
		// fling stops at the bounds.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
