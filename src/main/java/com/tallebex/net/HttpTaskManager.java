/*
 * Keeps one shared registry of live HttpTask objects under int ids and delivers their replies on
 * the main thread. putTask hands out ids from TASK_START upward and wraps after TASK_END. A
 * message whose arg1 is a task id reaches the handler, which normalizes the reply's error code,
 * calls the task's listener, and then removes and finishes the task. All map access goes through
 * synchronized methods.
 */
package com.tallebex.net;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.tallebex.app.AppBootstrap;
import com.tallebex.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class HttpTaskManager implements HttpStatic{

	protected Handler handler;
	
	/**
	 * The static id counter restarts here, and the handler is built now because the field is still
	 * null at this point.
	 */
	@SuppressLint("UseSparseArrays")
	private HttpTaskManager() {
		taskID = TASK_START;
		handler = getHandler();
	}

	private final HashMap<Integer, HttpTask> taskMap = new HashMap<Integer, HttpTask>();

	private static volatile HttpTaskManager taskManager;

	private static int taskID;

	final String ErrorMsg(int error) {
		if (error == 300)
			return "无用户会话信息";
		if (error >= 400 && error < 500)
			return "服务器异常";

		else if (error == 1000) {
			return "没有获取到数据";
		}

		return "请求操作失败";

	}

	final void clearTask(HttpTask task) {
		if (task != null) {
			this.removeTask(task.taskID);
			task.finish();
		}
	}

	/**
	 * Double-checked locking; the volatile field keeps a half-built instance from being seen by
	 * other threads.
	 */
	public static HttpTaskManager getInstence() {
		if (taskManager == null) {
			synchronized (HttpTaskManager.class) {
				if (taskManager == null)
					taskManager = new HttpTaskManager();
			}

		}
		return taskManager;
	}

	private synchronized void removeTask(int id) {
		taskMap.remove(id);
	}

	public synchronized void cancelAllTask() {
		for (HttpTask task : new ArrayList<HttpTask>(taskMap.values())) {
			task.finish();
		}
		taskMap.clear();
	}

	public Handler getHandler() {

		if (handler == null) {
			handler = new Handler(AppBootstrap.app.getMainLooper()) {
				@Override
				public synchronized void handleMessage(Message msg) {
					HttpTask task = taskManager.getTask(msg.arg1);
					// Code 200 becomes 1, the success value. Any other nonzero code, such as 404,
					// gets ErrorMsg text if errmsg is empty and then drops to 0; 300 and codes of
					// 9999 or more keep their value.
					if (task.getRsq().error == 200) {
						task.getRsq().error = 1;
					} else if (task.getRsq().error != 0
							&& task.getRsq().error != 200) {
						Logger.error(task.getRsq().toString() + "");
						if (task.getRsq().errmsg.equals("")) {
							task.getRsq().errmsg = ErrorMsg(task.getRsq().error);
						}

						if (task.getRsq().error != 300
								&& task.getRsq().error < 9999)
							task.getRsq().error = 0;
					} 
					if (task.getOnHttpBackLinstener() != null) {
						task.getOnHttpBackLinstener().onBack(task.rsq);
					}					
					clearTask(task);
				}

			};
		}
		return handler;
	}


	public 	synchronized HttpTask getTask(int id) {
		return taskMap.get(id);
	}

	public void onDestory() {
		cancelAllTask();
		taskMap.clear();
	}

	/**
	 * Returns the id just given. Once TASK_END has been used, the next call wraps to TASK_START
	 * and overwrites any task still stored under that id.
	 */
	public synchronized int putTask( HttpTask task) {
		if (taskID > TASK_END)
			taskID = TASK_START;
		task.taskID = taskID;
		taskMap.put(taskID, task);
		return taskID++;
	}

	public synchronized void replace(int taskID, HttpTask task) {
		taskMap.remove(taskID);
		taskMap.put(taskID, task);
	}
}
