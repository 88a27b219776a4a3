/*
 * Ordered broadcast receiver that decides whether each new chat message's broadcast goes on past
 * MainActivity. It looks the message up by the "msgid" extra. The broadcast continues only when
 * the open ChatActivity is showing that message's conversation, and it is aborted in every other
 * case.
 */
package com.galtara.workersdlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.galtara.workersdlc.chat.ChatActivity;

class ChatMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;// 上下文

    /**
     * MainActivity
     */
    ChatMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(msgid);
        if(ChatActivity.activityInstance==null){
            // With no chat screen open, the broadcast is consumed here, so lower-priority
            // receivers never get it.
            abortBroadcast();
        }else{
            // Group messages are matched by the target group id from getTo; one-to-one messages
            // are matched by the sender in the "from" extra.
            if (message.getChatType() == ChatType.GroupChat) {
                // 不是当前群聊的消息才拦截
                if (!message.getTo().equals(ChatActivity.activityInstance.getToChatUsername())) {
                    abortBroadcast();
                }
            } else {
                if (username.equals(ChatActivity.activityInstance.getToChatUsername())) {
                    // 如果是当前会话的消息，不拦截广播
                } else {
                    abortBroadcast();
                }
            }

        }

    }
}
