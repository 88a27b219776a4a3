/*
 * Both touch paths defer to ViewPager. Returning false after the caught exception means the event
 * is neither intercepted nor consumed, so a bad pointer event is dropped instead of ending the
 * app.
 */
package com.tallebex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the IllegalArgumentException its touch handling
 * can throw, returning false instead.
 */
public class ImageMutilTouchViewPager extends ViewPager {
	public ImageMutilTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
}
