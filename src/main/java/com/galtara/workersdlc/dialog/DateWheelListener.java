package com.galtara.workersdlc.dialog;

import com.galtara.workersdlc.view.OnWheelChangeListener;
import com.galtara.workersdlc.view.WheelView;

/**
 * Change listener on the year and month wheels. Any move makes the dialog rebuild its day wheel
 * from the wheels' current positions, so oldValue and newValue are not needed.
 */
class DateWheelListener implements OnWheelChangeListener {

        final DatePickerDialog dialog;

        @Override
        public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
            dialog.updateDays(dialog.yearWheel, dialog.monthWheel, dialog.dayWheel);
        }

        DateWheelListener(DatePickerDialog dialog) {
            this.dialog = dialog;
        }
    }
