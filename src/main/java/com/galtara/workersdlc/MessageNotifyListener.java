/*
 * Supplies the chat SDK with notification text for incoming messages. A single message names its
 * sender, and a batch summary gives the sender and message counts: for example, 2 senders and 5
 * messages give "2个好友，发来了5条消息".
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;

class MessageNotifyListener implements OnMessageNotifyListener {
    final MyApplication application;

    MessageNotifyListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public String onNewMessageNotify(EMMessage message) {
        return message.getFrom() + "发来了一条消息哦";
    }

    @Override
    public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
        return fromUsersNum + "个好友，发来了" + messageNum + "条消息";
    }

    @Override
    public int onSetSmallIcon(EMMessage message) {
        return 0;
    }

    @Override
    public String onSetNotificationTitle(EMMessage message) {
        return null;
    }

}
