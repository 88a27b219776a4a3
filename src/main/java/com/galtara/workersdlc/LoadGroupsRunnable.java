/*
 * Fetches the user's groups from the chat server into MyApplication.groupList. On a server
 * exception the error is printed and the list keeps its previous value.
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;

class LoadGroupsRunnable implements Runnable {

	final SplashActivity activity;

	LoadGroupsRunnable(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			MyApplication.groupList = (ArrayList<EMGroup>) (EMGroupManager
					.getInstance().getGroupsFromServer());
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
