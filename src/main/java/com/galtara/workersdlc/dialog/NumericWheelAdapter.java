package com.galtara.workersdlc.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtara.workersdlc.view.RangeWheelAdapter;

/**
 * Numeric wheel adapter for DatePickerDialog. The item whose wheel index equals selectedValue is
 * drawn in a highlight colour.
 */
class NumericWheelAdapter extends RangeWheelAdapter {

    final DatePickerDialog dialog;
    int currentIndex;
    int selectedValue;

    public NumericWheelAdapter(DatePickerDialog datepickerdialog, Context context, int i, int j, int k) {
        super(context, i, j);
        dialog = datepickerdialog;

        // k is compared with item indexes, not with the numbers shown. For the range 1 to 12, k =
        // 2 marks the item showing 3.
        selectedValue = k;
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

        if (currentIndex == selectedValue) {
            textview.setTextColor(0xff0000f0);
        }
        textview.setTypeface(Typeface.SANS_SERIF);
    }

}
