/*
 * A ViewPager whose swiping can be switched off. While disabled, both touch handlers return false
 * without calling ViewPager, so no page drag starts and touches stay with the children.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager--可禁止滑动
 */
public class TabViewpager extends ViewPager {
    private boolean scrollEnabled=true;//是否可以滑动

    public TabViewpager(Context context) {
        super(context);
    }

    public TabViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onTouchEvent(ev);
        return false;
    }

    public void setScrollble(boolean enabled) {
        // The new setting takes effect from the next touch event, including in the middle of a
        // gesture.
        this.scrollEnabled = enabled;
    }
}
