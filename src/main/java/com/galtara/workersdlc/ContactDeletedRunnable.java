/*
 * Runs after contacts are deleted. If the open chat screen is talking to one of the removed
 * usernames, it shows a toast naming that user and finishes the chat activity.
 */
package com.galtara.workersdlc;

import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.chat.ChatActivity;

import java.util.List;

class ContactDeletedRunnable implements Runnable {
    final MainContactListener listener;
    private final List usernameList;

    ContactDeletedRunnable(MainContactListener listener, List usernameList) {
        this.listener = listener;
        this.usernameList = usernameList;
    }

    @Override
    public void run() {
        // 如果正在与此用户的聊天页面
        if (ChatActivity.activityInstance!=null&&usernameList.contains(ChatActivity.activityInstance.getToChatUsername())) {
            ToastUtil.show(listener.activity, ChatActivity.activityInstance.getToChatUsername() + "已把你从他好友列表里移除");
            ChatActivity.activityInstance.finish();
        }
    }
}
