/*
 * Callers get an instance from create: the Scroller-based variant below API 9, the
 * OverScroller-based one from 9 on. They call fling, then poll computeScrollOffset and read
 * getCurrX and getCurrY.
 */
package com.tallebex.view;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {
	public static ScrollerCompat create(Context context) {		
		if (Build.VERSION.SDK_INT < 9) {
			return new ScrollerCompatBase(context);
		} else {
			return new OverScrollerCompat(context);
		}
	}
	
	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
			int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean computeScrollOffset();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
