/*
 * Listens to the SDK's new-message broadcast at priority 2. It looks the message up by the
 * intent's msgid and compares the message's conversation key with getToChatUsername.
 */
package com.galtara.workersdlc.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;

/**
 * Shows a new message of the open conversation (group: getTo() is the group id; single chat:
 * "from" is the partner) and keeps the conversation read. Other messages pass on.
 */
class ChatNewMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatNewMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
        String key = message.getChatType() == ChatType.GroupChat ? message.getTo() : intent.getStringExtra("from");
        if (activity.getToChatUsername().equals(key)) {
            // Stops the ordered broadcast, so receivers below priority 2 never get this message.
            abortBroadcast();
            // Resets the count so a message already on screen is not left counted as unread.
            activity.conversation.resetUnreadMsgCount();
            activity.refresh();
        }
    }
}
