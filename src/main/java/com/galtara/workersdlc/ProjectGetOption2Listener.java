package com.galtara.workersdlc;

import android.widget.CompoundButton;

class ProjectGetOption2Listener implements CompoundButton.OnCheckedChangeListener {
    final ProjectGetActivity activity;

    ProjectGetOption2Listener(ProjectGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking selects option 2. An uncheck is ignored, and this call leaves the
        // selection as is.
        if (isChecked) {
            activity.selectOption(2);
        }
    }
}
