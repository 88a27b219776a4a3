/*
 * Base task that sets a fixed timeout whenever a task starts. On each result it stops the task and
 * calls autoLogin when MyApplication treats the error code as kicked.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.TaskParent;
import com.galtara.workersdlc.MyApplication;

public class WorkerTask extends TaskParent{

	// 网络模块 超时 时间
	private long timeoutMillis = 20 * 1000;

	protected void handleResult(HttpRsq rsq, Context mContext) {
		// 取消任务
		super.stopTask(rsq);
		// 处理错误信息
		handleErrorCode(rsq.error, mContext);
	}

	protected void handleErrorCode(int error, Context mContext) {
		// 根据错误码 自动登录
		if (MyApplication.isKickedCode(error)) {
			MyApplication.autoLogin(mContext);
		}
	}

	@Override
	protected void startTask() {
		// Set before super.startTask(), so the timeout is already in place when the task launches.
		setOutTime(timeoutMillis);
		super.startTask();
	}
}
