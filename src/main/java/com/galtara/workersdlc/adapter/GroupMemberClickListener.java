/*
 * Click listener that GroupMemberListAdapter attaches to every member row. It holds a reference to
 * that adapter.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;

/**
 * Click handler for group rows. Clicks are taken with no further action.
 */
class GroupMemberClickListener implements View.OnClickListener {
    final GroupMemberListAdapter outer;

    GroupMemberClickListener(GroupMemberListAdapter adapter) {
        this.outer = adapter;
    }

    public void onClick(View view) {
      
    }
}
