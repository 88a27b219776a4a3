/*
 * Handles the automatic login reply on the splash screen. On success it stores the returned
 * UserInfo with the saved token. For status 1 it then reuses the chat session when the stored chat
 * username matches, or else records the new name and logs in to chat. Both outcomes start the
 * splash timer; a failed reply is also logged and toasted.
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.UserInfo;

class SplashLoginCallback implements OnHttpbackLinstener {

	final SplashActivity activity;

	SplashLoginCallback(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onBack(HttpRsq rsq) {

		if (rsq.error == 1) {
			try {
				// autoLogin is cleared before anything can throw and again after the try, so the
				// timer's jump always sees false after a successful reply.
				activity.autoLogin = false;
				UserInfo userInfo = (UserInfo) rsq.data;
				MyApplication.userInfo = userInfo;
				MyApplication.userInfo.token = MyApplication.getToken();

				if (userInfo.status == 1) {
					if (MyApplication.getInstance().getChatUsername() != null) {
						if (userInfo.easemobUserName
								.equals(MyApplication.getInstance()
										.getChatUsername())) {
							// The chat user is unchanged, so local groups and conversations are
							// reloaded and groups are fetched again instead of logging in.
							EMGroupManager.getInstance().loadAllGroups();
							EMChatManager.getInstance().loadAllConversations();
							EMGroupManager.getInstance().getGroupsFromServer();
						} else {
							// 登录聊天
							MyApplication.getInstance().setChatUsername(
									userInfo.easemobUserName);
							activity.loginChat(userInfo.easemobUserName,
									userInfo.easemobUserPassword);
						}
					} else {
						// 登录聊天
						MyApplication.getInstance().setChatUsername(
								userInfo.easemobUserName);
						activity.loginChat(userInfo.easemobUserName,
								userInfo.easemobUserPassword);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.autoLogin = false;
			activity.splashTimer.start();

		} else {
			Logger.debug(""+rsq.toString());
			activity.splashTimer.start();
			ToastUtil.show(activity, ""+rsq.errmsg);
		}
	}
}
