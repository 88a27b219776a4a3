package com.galtara.workersdlc.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtara.workersdlc.view.RangeWheelAdapter;

/**
 * Numeric wheel adapter for DatePickerDialog. The item whose wheel index equals selectedIndex is
 * drawn in a highlight colour.
 */
class NumericWheelAdapter extends RangeWheelAdapter {

    final DatePickerDialog dialog;
    int currentIndex;
    int selectedIndex;

    public NumericWheelAdapter(DatePickerDialog dialog, Context context, int minValue, int maxValue, int selectedIndex) {
        super(context, minValue, maxValue);
        this.dialog = dialog;

        // selectedIndex is compared with item indexes, not with the numbers shown. For the range 1
        // to 12, 2 marks the item showing 3.
        this.selectedIndex = selectedIndex;
        setTextSize(16);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewgroup) {
        // configureTextView takes no index, so it reads the index remembered here.
        currentIndex = i;
        return super.getItemView(i, view, viewgroup);
    }

    @Override
    protected void configureTextView(TextView textview) {
        super.configureTextView(textview);

        if (currentIndex == selectedIndex) {
            textview.setTextColor(0xff0000f0);
        }
        textview.setTypeface(Typeface.SANS_SERIF);
    }

}
