package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.galtara.workersdlc.ProjectDetailActivity;
import com.galtara.workersdlc.entry.MsgInfo;
import com.galtara.workersdlc.utils.CommonUtils;

/**
 * Row click handler for system messages. Its behaviour depends on the adapter's edit mode when the
 * click happens.
 */
class MessageClickListener implements View.OnClickListener {
    private final MsgInfo info;
    final MessageListAdapter outer;
    private final int position;

    MessageClickListener(MessageListAdapter adapter, int position, MsgInfo info) {
        this.outer = adapter;
        this.position = position;
        this.info = info;
    }

    public void onClick(View view) {
        if (this.outer.inEditMode) {
            // In edit mode a click toggles the selection instead of opening the message
            this.outer.setChosen(this.position, !this.info.ischoose);
            return;
        }
        // Only type 1 messages with a project id open the project detail screen.
        if ((this.info.type == 1) && (!CommonUtils.isEmpty(this.info.projectid))) {
            Intent intent = new Intent();
            intent.setClass(this.outer.context, ProjectDetailActivity.class);
            intent.putExtra(ProjectDetailActivity.EXTRA_START_KEY, ProjectDetailActivity.STATUS_CONSTRUCTION);
            intent.putExtra("projectId", this.info.projectid);
            this.outer.context.startActivity(intent);
        }
        // Outside edit mode, every click marks the message read through the fragment, even when no
        // screen was opened above.
        this.outer.callback.readSysMessage(this.info.id + "");
    }
}
