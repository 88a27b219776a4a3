// Stand-in for the EaseMob SDK: one chat message (sent or received) with its body, state and read ack.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public boolean isAcked;
    public Direct direct;
    public Status status;
    public int progress;
    final Type type;
    ChatType chatType = ChatType.Chat;
    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    MessageBody body;

    private EMMessage(Type type, Direct direct, Status status) {
        this.type = type;
        this.direct = direct;
        this.status = status;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE, Status.SUCCESS);
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND, Status.CREATE);
    }

    /** Key of the conversation the message belongs to: the group, or the other party. */
    String conversationKey() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }
}
