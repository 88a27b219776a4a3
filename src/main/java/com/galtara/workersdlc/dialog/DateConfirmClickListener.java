package com.galtara.workersdlc.dialog;

import android.view.View;

import java.util.Calendar;

/**
 * Turns the three wheel positions into a date and sends it to the listener as year-month-day text
 * with no zero padding, then dismisses in every case.
 */
class DateConfirmClickListener implements View.OnClickListener {

        final DatePickerDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog.listener != null) {
                Calendar cal = Calendar.getInstance();
                // Year index n means current year minus 70 plus n, the same mapping the year
                // adapter and updateDays use.
                cal.set(Calendar.YEAR, (cal.get(Calendar.YEAR) - 70) + dialog.yearWheel.getCurrentItem());
                cal.set(Calendar.MONTH, dialog.monthWheel.getCurrentItem());
                // All three fields are set before any later get, so Calendar recomputes once and
                // today's day (say 31) cannot roll a shorter month forward.
                cal.set(Calendar.DAY_OF_MONTH, dialog.dayWheel.getCurrentItem() + 1);

                // MONTH is zero-based, hence +1. For example, month index 2 and day index 4 end in
                // "-3-5".
                dialog.listener.onClick(cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));

            }
            dialog.dismiss();
        }

        DateConfirmClickListener(DatePickerDialog dialog) {
            this.dialog = dialog;
        }
    }
