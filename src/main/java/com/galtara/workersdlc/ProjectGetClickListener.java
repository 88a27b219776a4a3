/*
 * Forwards a click on the view it is attached to straight to the screen's commit method.
 */
package com.galtara.workersdlc;

import android.view.View;

class ProjectGetClickListener implements View.OnClickListener {
    final ProjectGetActivity activity;

    ProjectGetClickListener(ProjectGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commit();
    }
}
