/*
 * Builds the Intent that the chat SDK's notification hook returns. The extras tell ChatActivity
 * which conversation to open.
 */
package com.galtara.workersdlc;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.galtara.workersdlc.chat.ChatActivity;

/**
 * Opens the conversation of a clicked chat notification: the group for a group message,
 * otherwise the sender.
 */
class NotificationClickListener implements OnNotificationClickListener {
    final MyApplication application;

    NotificationClickListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent(application, ChatActivity.class);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            // Group chats need chatType 2 plus the group id, which comes from the message's
            // recipient because a group message is addressed to the group.
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", message.getTo());
        } else {
            // One-to-one chats set no chatType, only userId, and the sender's id names the peer.
            intent.putExtra("userId", message.getFrom());
        }
        return intent;
    }
}
