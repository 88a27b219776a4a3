package com.galtara.workersdlc.adapter;

import android.view.View;

/**
 * Click handler for group rows. Clicks are taken with no further action.
 */
class GroupItemClickListener implements View.OnClickListener {
    final GroupListAdapter outer;

    GroupItemClickListener(GroupListAdapter adapter) {
        this.outer = adapter;
    }

    public void onClick(View view) {
      
    }
}
