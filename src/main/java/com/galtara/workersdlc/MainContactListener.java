/*
 * Keeps MainActivity's contact data in step with Easemob contact events. Added and deleted
 * contacts update both MyApplication's user map and the userDao table. Deletions also drop stored
 * invite messages and post ContactDeletedRunnable to the UI thread. Invitations and acceptances
 * become InviteMessage records passed to saveInvite, and refusals are only logged.
 */
package com.galtara.workersdlc;

import android.util.Log;

import com.easemob.chat.EMContactListener;
import com.galtara.workersdlc.entry.InviteMessage;
import com.galtara.workersdlc.entry.InviteMessage.InviteMesageStatus;
import com.galtara.workersdlc.entry.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MainContactListener implements EMContactListener {
    final MainActivity activity;// 上下文

    /**
     * MainActivity
     */
    MainContactListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactAdded(List<String> usernameList) {
        // 保存增加的联系人
        Map<String, User> localUsers = MyApplication.getInstance().getUserMap();
        Map<String, User> toAddUsers = new HashMap<String, User>();
        for (String username : usernameList) {
            User user = activity.createUser(username);
            // 本地还没有的联系人才存入数据库
            if (!localUsers.containsKey(username)) {
                activity.userDao.saveUser(user);
            }
            toAddUsers.put(username, user);
        }
        localUsers.putAll(toAddUsers);
    }

    @Override
    public void onContactDeleted(final List<String> usernameList) {
        // 被删除
        Map<String, User> localUsers = MyApplication.getInstance().getUserMap();
        for (String username : usernameList) {
            // Each username is cleared from the map, the user table and the invite messages before
            // the UI task is posted.
            localUsers.remove(username);
            activity.userDao.deleteUser(username);
            activity.inviteMessageDao.deleteMessage(username);
        }
        // The task receives the same list, which it checks against the open chat.
        activity.runOnUiThread(new ContactDeletedRunnable(this, usernameList));

    }

    @Override
    public void onContactInvited(String username, String reason) {
        // 删除此用户之前发来的好友邀请
        List<InviteMessage> msgs = activity.inviteMessageDao.getMessagesList();

        for (InviteMessage inviteMessage : msgs) {
            // Only friend invitations (null group id) from this user match; deleteMessage receives
            // the username once per matching record.
            if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)) {
                activity.inviteMessageDao.deleteMessage(username);
            }
        }
        // 自己封装的javabean
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setReason(reason);
        msg.setStatus(InviteMesageStatus.BEINVITEED);
        activity.saveInvite(msg);
    }

    @Override
    public void onContactAgreed(String username) {
        List<InviteMessage> msgs = activity.inviteMessageDao.getMessagesList();
        for (InviteMessage inviteMessage : msgs) {
            // Any stored message from this user, friend or group, stops the agreed notice from
            // being saved.
            if (inviteMessage.getFrom().equals(username)) {
                return;
            }
        }
        // 自己封装的javabean
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        msg.setStatus(InviteMesageStatus.BEAGREED);
        activity.saveInvite(msg);
    }

    @Override
    public void onContactRefused(String username) {
        Log.d(username, username + "拒绝了你的好友请求");
    }

}
