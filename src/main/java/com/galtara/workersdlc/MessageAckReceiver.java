/*
 * Ordered broadcast receiver for message acknowledgements. It consumes the broadcast, then finds
 * the message by the "msgid" and "from" extras in the sender's conversation. It marks the message
 * acked unless it is a one-to-one message from the user whose chat is open.
 */
package com.galtara.workersdlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.galtara.workersdlc.chat.ChatActivity;

class MessageAckReceiver extends BroadcastReceiver {
    final MainActivity activity;// 上下文

    /**
     * MainActivity
     */
    MessageAckReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Aborting first stops later receivers even when the conversation or the message is
        // missing.
        abortBroadcast();
        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            // 把message设为已读
            EMMessage msg = conversation.getMessage(msgid);
            if (msg != null && (ChatActivity.activityInstance==null||msg.getChatType() != ChatType.Chat || !from.equals(ChatActivity.activityInstance.getToChatUsername()))) {
                msg.isAcked = true;
            }
        }
    }
}
