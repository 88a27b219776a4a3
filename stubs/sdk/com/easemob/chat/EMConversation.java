// Stand-in for the EaseMob SDK: the messages with one user or group (oldest first) and their unread count, kept in
// memory. Changed on the main thread only, so a ListView over getAllMessages() sees no foreign changes.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;

    void addMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread)
            unreadMsgCount++;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void resetUnreadMsgCount() {
        unreadMsgCount = 0;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage message : messages)
            if (message.msgId.equals(msgId))
                return message;
        return null;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public void removeMessage(String msgId) {
        messages.remove(getMessage(msgId));
    }
}
