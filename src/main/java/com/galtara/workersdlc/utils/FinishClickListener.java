/*
 * Click listener that finishes the Activity it was built with; TitleBarUtils.setTitle uses it for
 * the back image.
 */
package com.galtara.workersdlc.utils;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.finish();
    }

}
