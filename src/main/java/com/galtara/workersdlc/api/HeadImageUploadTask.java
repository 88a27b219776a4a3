/*
 * Sends a head-image upload to the worker server as a one-off HttpTask, routing progress and
 * completion to the caller's listeners.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpHelp;
import com.tallebex.net.HttpTask;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.net.TaskParent;
import com.galtara.workersdlc.MyApplication;

import java.util.HashMap;

public class HeadImageUploadTask extends TaskParent{

	/**
	 * 上传用户头像功能
	 * @param headImageurl	文件路径
	 */
	public void uploadHeadImage(Context mContext, String headImageurl, String token, boolean isUserId,
								HttpHelp.onProgressLinstener onProgressLinstener,
								OnHttpbackLinstener onHttpBackLinstener) {

		// The only form field sent, which tags the upload with headImgWorker.
		HashMap<String, Object> para = new HashMap<String, Object>();
		para.put("clazz", "headImgWorker");
		HttpTask uploadTask = new HttpTask(MyApplication.workerServerUrl
				+ "app/worker/updateHeaderImg", para);
		// Request headers come from MyApplication's client info.
		uploadTask.setHeadData(MyApplication.getClientInfo());
		// The file path, token and isUserId flag go into the task's upload settings.
		uploadTask.setUploadPara(headImageurl, token, isUserId);
		uploadTask.setOnProgressLinstener(onProgressLinstener);
		uploadTask.setOnHttpBackLinstener(onHttpBackLinstener);

		// start() is called only after every setting and listener has been applied to the task.
		uploadTask.start();
	}
}
