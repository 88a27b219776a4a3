/*
 * ListView that measures itself to the full height of all its rows, so an enclosing ScrollView
 * scrolls it as one block.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可嵌套在ScrollView中的ListView: measures to the full height of its rows.
 */
public class ListViewScroll extends ListView {
    public ListViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST, ListView measures every row up to this cap. MAX_VALUE >> 2 fits within a
        // MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
