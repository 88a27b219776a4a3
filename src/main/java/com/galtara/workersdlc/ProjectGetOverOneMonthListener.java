/*
 * Radio-style handler that tells ProjectGetActivity to select option 4 when its button becomes
 * checked.
 */
package com.galtara.workersdlc;

import android.widget.CompoundButton;

class ProjectGetOverOneMonthListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so the handler can reach selectOption on the screen that owns the button.
     */
    final ProjectGetActivity activity;

    ProjectGetOverOneMonthListener(ProjectGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking selects option 4. An uncheck is ignored, and this call leaves the
        // selection as is.
        if (isChecked) {
            activity.selectOption(4);
        }
    }
}
