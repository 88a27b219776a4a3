/*
 * Opens ChatActivity for a message's sender, passing the sender's id under the "userId" extra, but
 * only when the message came from a group chat; a click on a message of any other chat type does
 * nothing.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.galtara.workersdlc.chat.ChatActivity;

class GroupChatClickListener implements View.OnClickListener {
    private final EMMessage message;
    final ChatMessageAdapter outer;

    GroupChatClickListener(ChatMessageAdapter adapter, EMMessage message) {
        this.outer = adapter;
        this.message = message;
    }

    public void onClick(View view) {
        if (this.message.getChatType() == EMMessage.ChatType.GroupChat) {
            Intent intent = new Intent(this.outer.activity, ChatActivity.class);
            intent.putExtra("userId", this.message.getFrom());
            this.outer.activity.startActivity(intent);
        }
    }
}
