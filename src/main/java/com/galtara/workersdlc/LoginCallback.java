/*
 * Handles the server's login reply. On error code 1 it stores the UserInfo, opens MainActivity
 * and, for status 1, signs in to Easemob or reloads chat data before closing the login screen. Any
 * other code logs the reply and toasts errmsg.
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.entry.UserInfo;

/**
 * 登陆回调
 * 
 */

class LoginCallback implements OnHttpbackLinstener {
    final LoginActivity activity;// 上下文

    /**
     * LoginActivity
     */
    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(HttpRsq rsq) {
        // Dismissed first so the dialog closes on success and failure alike.
        activity.loadingDialog.dismiss();
        if (rsq.error == 1) {
            try{
                final UserInfo userInfo = (UserInfo) rsq.data;
                MyApplication.userInfo=userInfo;
                // Replaces the token with the one MyApplication already holds.
                MyApplication.userInfo.token= MyApplication.getToken();
                MyApplication.startActivityOf(activity,MainActivity.class);
                if (userInfo.status == 1) {
                    // A fresh Easemob login happens when no chat user is recorded yet or a
                    // different account logs in. The same account only reloads local groups and
                    // conversations and refetches groups from the server.
                    if(MyApplication.getInstance().getChatUsername()==null){
                        MyApplication.getInstance().setChatUsername(userInfo.easemobUserName);
                        activity.loginEasemob(userInfo.easemobUserName,userInfo.easemobUserPassword);
                    }else if(userInfo.easemobUserName.equals(MyApplication.getInstance().getChatUsername())){
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        EMGroupManager.getInstance().getGroupsFromServer();
                    }else{
                        MyApplication.getInstance().setChatUsername(userInfo.easemobUserName);
                        activity.loginEasemob(userInfo.easemobUserName,userInfo.easemobUserPassword);
                    }
                }
                // Reached only if nothing above throws; an exception leaves the login screen open
                // even though MainActivity was already started.
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.debug(""+rsq.toString());
            ToastUtil.show(activity,""+rsq.errmsg);
            }
    }
}
