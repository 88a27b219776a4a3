/*
 * Reacts to Easemob group events for MainActivity. Invitations to groups already known locally,
 * and accepted applications, each become a synthetic incoming text message. That message is saved,
 * announced through EMNotifier and followed by a UI-thread task. Removal and destruction only post
 * UI-thread tasks. Join applications from others become InviteMessage records passed to
 * saveInvite, and the three remaining callbacks take no action.
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.EMNotifier;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.galtara.workersdlc.entry.InviteMessage;
import com.galtara.workersdlc.entry.InviteMessage.InviteMesageStatus;

import java.util.UUID;

class MainGroupChangeListener implements GroupChangeListener {
    final MainActivity activity;// 上下文

    /**
     * MainActivity
     */
    MainGroupChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // An invitation for a group missing from getAllGroups returns before anything is saved or
        // posted.
        boolean hasGroup = false;
        for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
            if (group.getGroupId().equals(groupId)) {
                hasGroup = true;
                break;
            }
        }
        if (!hasGroup)
            return;
        // 被邀请
        EMMessage msg = EMMessage.createReceiveMessage(Type.TXT);
        msg.setChatType(ChatType.GroupChat);
        msg.setFrom(inviter);
        msg.setTo(groupId);
        // A random UUID gives each synthetic notice its own message id.
        msg.setMsgId(UUID.randomUUID().toString());
        msg.addBody(new TextMessageBody(inviter + "邀请你加入了群聊"));
        // 保存邀请消息
        EMChatManager.getInstance().saveMessage(msg);
        // 提醒新消息
        EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();

        activity.runOnUiThread(new GroupInviteRefreshRunnable(this));
    }

    @Override
    public void onInvitationAccpted(String groupId, String inviter, String reason) {

    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {

    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        activity.runOnUiThread(new GroupUserRemovedRunnable(this));
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        // 群被解散
        activity.runOnUiThread(new GroupDestroyedRunnable(this));
    }

    @Override
    public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
        // 用户申请加入群聊
        InviteMessage msg = new InviteMessage();
        msg.setFrom(applyer);
        msg.setTime(System.currentTimeMillis());
        msg.setGroupId(groupId);
        msg.setGroupName(groupName);
        msg.setReason(reason);

        msg.setStatus(InviteMesageStatus.BEAPPLYED);
        activity.saveInvite(msg);
    }

    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
        // Same steps as onInvitationReceived, but with no check that the group is known locally.
        EMMessage msg = EMMessage.createReceiveMessage(Type.TXT);
        msg.setChatType(ChatType.GroupChat);
        msg.setFrom(accepter);
        msg.setTo(groupId);
        msg.setMsgId(UUID.randomUUID().toString());
        msg.addBody(new TextMessageBody(accepter + "同意了你的群聊申请"));
        // 保存同意消息
        EMChatManager.getInstance().saveMessage(msg);
        // 提醒新消息
        EMNotifier.getInstance(activity.getApplicationContext()).notifyOnNewMsg();

        activity.runOnUiThread(new GroupAcceptedRunnable(this));

    }

    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

    }
}
