/*
 * Number items from min to max inclusive. With min 1 and max 12 there are 12 items, and index 3
 * reads "4".
 */
package com.galtara.workersdlc.view;

import android.content.Context;

/**
 * 数字滚轮适配器: shows min..max, item 0 is min.
 */
public class RangeWheelAdapter extends BaseWheelTextAdapter {
    private final int min;
    private final int max;

    public RangeWheelAdapter(Context context, int min, int max) {
        super(context, 0, 0);
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(min + index);
    }
}
