/*
 * Dialog with year, month and day wheels that starts on today's date and reports the picked date
 * as text through OnDateSelectedListener. setupView, called from onCreate, gives each wheel a
 * NumericWheelAdapter: months 1 to 12, years from 70 back to the current year, and days sized by
 * updateDays. DateWheelListener on the year and month wheels rebuilds the day wheel whenever
 * either one moves. DateConfirmClickListener later reads all three wheels. The year offset of 70
 * appears in setupView, updateDays and the confirm listener and must match in all three.
 */
package com.galtara.workersdlc.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.view.WheelView;

import java.util.Calendar;

@SuppressLint("InlinedApi")
public class DatePickerDialog extends Dialog {

    private Context context;
    OnDateSelectedListener listener;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    /**
     * Read when the dialog is constructed. It gives the starting month, year and day that
     * setupView selects.
     */
    Calendar calendar = Calendar.getInstance();

    private TextView confirmText;

    private boolean canceledOnTouchOutside = true;

    /**
     * listener may be null. Confirm then only dismisses.
     */
    public DatePickerDialog(Context context, OnDateSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;

    }

    public void setupView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ad_wheel_data_dialog, null);
        this.setContentView(view);

        confirmText = view.findViewById(R.id.ad_wheelview_commit_txt);
        yearWheel = view.findViewById(R.id.ad_wheel_date_year);
        yearWheel.setVisibleItems(3);
        monthWheel = view.findViewById(R.id.ad_wheel_date_month);
        monthWheel.setVisibleItems(3);
        dayWheel = view.findViewById(R.id.ad_wheel_date_day);
        dayWheel.setVisibleItems(3);

        confirmText.setOnClickListener(new DateConfirmClickListener(
                DatePickerDialog.this));
        Window window = getWindow();


        DateWheelListener wheelListener = new DateWheelListener(
                DatePickerDialog.this);


        int curMonth = calendar.get(Calendar.MONTH);
        // The month index equals Calendar.MONTH (0 for January) and the wheel shows index+1, so
        // curMonth is both the selected and the highlighted index.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(DatePickerDialog.this, context, 1, 12, curMonth);
        monthAdapter.setItemResource(R.layout.wheel_text_item);
        monthAdapter.setItemTextResource(R.id.text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        // Positioned before the change listener is added, so this first move cannot reach
        // updateDays.
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addChangingListener(wheelListener);


        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        int curYear = calendar.get(Calendar.YEAR);
        // The year wheel covers curYear-70 through curYear, 71 items. Index n means year
        // curYear-70+n, the same mapping updateDays and the confirm listener use, so the current
        // year is index 70.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(DatePickerDialog.this, context, curYear - 70, curYear, 70);
        yearAdapter.setItemResource(R.layout.wheel_text_item);
        yearAdapter.setItemTextResource(R.id.text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(70);
        yearWheel.addChangingListener(wheelListener);
        // Runs only after both year and month are positioned, because updateDays reads both
        // wheels.
        updateDays(yearWheel, monthWheel, dayWheel);

        // Day wheel index is day-1. It is set after updateDays, so the day adapter already covers
        // this month and today's index exists.
        int curDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        dayWheel.setCurrentItem(curDay);
        // 90% of the screen metric, wider than the single-wheel dialogs because three wheels sit
        // side by side.
        lp.width = (int) (DisplayHelper.ScreenMetrics.x * 0.9); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);

    }

    /**
     * Rebuilds the day adapter for the chosen year and month and keeps the chosen day, or clamps
     * it to the month's last day. For example, on day 31 (index 30), switching to a 30-day month
     * gives i=30 and min(30, 31)=30, so the index becomes 29, day 30.
     */
    void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        // The year wheel starts 70 years before the current year
        Calendar calendar1 = Calendar.getInstance();
        // Day 1 first, so a current day of 31 cannot push a shorter month into the next one before
        // getActualMaximum reads it.
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        calendar1.set(Calendar.YEAR, (calendar1.get(Calendar.YEAR) - 70) + yearWheel.getCurrentItem());
        calendar1.set(Calendar.MONTH, monthWheel.getCurrentItem());
        int i = calendar1.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The last argument highlights index i-1, which is the month's last day.
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, context, 1, i, i - 1);
        adapter.setItemResource(R.layout.wheel_text_item);
        adapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCyclic(true);
        i = Math.min(i, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(i - 1, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }


}
