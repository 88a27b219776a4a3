/*
 * Receives the result of the Easemob login started from LoginActivity. A failure logs the code and
 * posts LoginImErrorRunnable to the UI thread. A success loads groups and conversations and builds
 * a username-to-User map of the contacts plus two fixed entries. It publishes that map to
 * MyApplication, rewrites the user table, starts the background task, and then sends the user's
 * nickname.
 */
package com.galtara.workersdlc;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.galtara.workersdlc.database.UserDao;
import com.galtara.workersdlc.entry.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信回调事件
 * */
class LoginImListener implements EMCallBack {
    final LoginActivity activity;// 上下文

    /**
     * LoginActivity
     */
    LoginImListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(final int code, String message) {
        Log.e("tab", "IM登陆失败" + code + message);
        activity.runOnUiThread(new LoginImErrorRunnable(this));
    }

    @Override
    public void onSuccess() {
        Log.e("tab", "IM登陆成功");
        // 加载所有群组
        try {
            EMGroupManager.getInstance().loadAllGroups();
            // 加载所有会话到内存
            EMChatManager.getInstance().loadAllConversations();
            //显示联系人
            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
            EMLog.d("roster", "contacts size: " + usernames.size());
            Map<String, User> userlist = new HashMap<String, User>();
            for (String username : usernames) {
                User user = new User();
                user.setUsername(username);
                // setContactHeader fills in each user's header before the user is stored in the
                // map.
                activity.setContactHeader(username, user);
                userlist.put(username, user);
            }
            // 添加user"申请与通知"
            User newFriends = new User();
            // This entry and the one keyed item_groups are pseudo-contacts with empty headers;
            // they sit beside the real contacts in both the map and the database.
            newFriends.setUsername("item_new_friends");
            newFriends.setNick("申请与通知");

            newFriends.setHeader("");
            userlist.put("item_new_friends", newFriends);
            // 添加"群聊"
            User groupUser = new User();
            groupUser.setUsername("item_groups");
            groupUser.setNick("群聊");
            groupUser.setHeader("");
            userlist.put("item_groups", groupUser);

            MyApplication.getInstance().setUserMap(userlist);
            UserDao userDao = new UserDao(activity);
            List<User> users = new ArrayList<User>(userlist.values());
            // The table is written from the same map that MyApplication now holds.
            userDao.replaceAllUsers(users);
            activity.startBackgroundTask();
        } catch (Exception e) {
            // Any failure in the block is printed and swallowed, and the nickname update below
            // still runs.
            e.printStackTrace();
        }

        // Reads MyApplication.userInfo, which LoginCallback sets before it starts this login.
        if (!EMChatManager.getInstance().updateCurrentUserNick(MyApplication.userInfo.nickname)) {
            EMLog.e("LoginActivity", "update current user nick fail");
        }
    }

}
