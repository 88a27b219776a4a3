/*
 * Sends a click on its view to the registration screen's goLogin method.
 */
package com.galtara.workersdlc;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final ReqisterActivity activity;

    RegisterClickListener(ReqisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goLogin();
    }
}
