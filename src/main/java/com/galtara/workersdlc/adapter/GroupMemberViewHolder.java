/*
 * Filled once by GroupMemberListAdapter.getView when a row is inflated, and read from the tag on
 * reuse. The divider is the view whose visibility getView sets by position.
 */
package com.galtara.workersdlc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View cache for one group member row, stored in the row's tag so recycled rows skip findViewById.
 */
class GroupMemberViewHolder {
    ImageView avatar;
    TextView contentText;
    TextView countText;
    TextView nameText;
    TextView onlineText;
    TextView timeText;
    View divider;
    /**
     * The adapter that created this holder.
     */
    final GroupMemberListAdapter outer;

    GroupMemberViewHolder(GroupMemberListAdapter adapter) {
        this.outer = adapter;
    }
}
