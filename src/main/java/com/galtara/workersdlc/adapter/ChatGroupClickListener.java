/*
 * Click handler that ChatGroupListAdapter attaches to each row. It holds the row's group and reads
 * the adapter's selectMode and context at the moment of the click.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMGroup;
import com.galtara.workersdlc.chat.ChatActivity;

/**
 * Opens the group chat for one row, except while the adapter is in select mode.
 */
class ChatGroupClickListener implements View.OnClickListener {

    /**
     * Bound when the row is drawn, so the click opens the group that the row shows at that moment.
     */
    private final EMGroup group;
    /**
     * The adapter is read on each click, so a mode change after binding takes effect without
     * rebinding.
     */
    final ChatGroupListAdapter adapter;

    ChatGroupClickListener(ChatGroupListAdapter adapter, EMGroup group) {
        this.adapter = adapter;
        this.group = group;
    }


    @Override
    public void onClick(View v) {
        if(!adapter.selectMode){
            Intent intent = new Intent();
            intent.setClass(adapter.context, ChatActivity.class);
            // ChatActivity reads chatType 2 together with the groupId extra.
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", group.getGroupId());
            adapter.context.startActivity(intent);
        }

    }

}
