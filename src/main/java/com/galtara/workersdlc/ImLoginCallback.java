/*
 * Completion callback for the chat SDK login that the splash screen starts. On success it loads
 * local groups and conversations and maps every contact, plus two fixed entries for friend
 * requests and group chat. That map goes into the application and replaces the user table, and
 * then the splash loading thread starts. Errors are logged and passed to the UI thread.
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

class ImLoginCallback implements EMCallBack {

	final SplashActivity activity;

	ImLoginCallback(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onError(final int code, final String message) {
		Log.e("tab", "IM登陆失败" + code + message);
		// runOnUiThread makes the follow-up run on the main thread, whatever thread reports the
		// error.
		activity.runOnUiThread(new ImLoginErrorRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		Log.e("tab", "IM登陆成功");
		try {
			// 加载所有本地群和会话
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			// 处理好友和群聊
			List<String> usernames = EMContactManager
					.getInstance().getContactUserNames();
			EMLog.d("roster",
					"contacts size: " + usernames.size());
			Map<String, User> userlist = new HashMap<String, User>();
			
			for (String username : usernames) {
				User user = new User();
				user.setUsername(username);
				activity.setContactHeader(username, user);
				userlist.put(username, user);
			}
			// 添加user"申请与通知"
			User newFriends = new User();
			// The fixed keys share the map with real usernames, so a contact with the same name
			// would be replaced by this entry.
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

			// 存入内存
			MyApplication.getInstance().setUserMap(userlist);
			// 存入db
			UserDao dao = new UserDao(activity);
			List<User> users = new ArrayList<User>(
					userlist.values());
			dao.replaceAllUsers(users);
			activity.startLoadingThread();

		} catch (Exception e) {
			// A failure anywhere above skips the rest, including startLoadingThread, and is only
			// printed.
			e.printStackTrace();
		}
		// The nickname update runs after the try even when that block failed; a false result is
		// only logged.
		if (!EMChatManager.getInstance().updateCurrentUserNick(
				MyApplication.userInfo.nickname)) {
			EMLog.e("LoginActivity", "update current user nick fail");
		}
	}
}
