/*
 * Fetches from the server the groups the user joined or created and stores them in the static
 * MyApplication.groupList. The call blocks, so the runnable is meant to run on a worker thread.
 */
package com.galtara.workersdlc;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;

/**
 * 加载群组线程
 * */
class LoginGroupsLoadRunnable implements Runnable {
    final LoginActivity activity;// 上下文

    /**
     * LoginActivity
     */
    LoginGroupsLoadRunnable(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // A blocking server call. If it throws, groupList keeps its previous value.
        try {
            //从服务器获取自己加入的和创建的群组列表
            MyApplication.groupList =(ArrayList) EMGroupManager.getInstance().getGroupsFromServer();
        } catch (EaseMobException e) {
            // The failure is only logged, and nothing tells the caller that the load failed.
            e.printStackTrace();
        }
    }
}
