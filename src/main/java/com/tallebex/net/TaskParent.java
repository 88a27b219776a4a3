/*
 * Base class for request wrappers that pairs an HttpTask with a listener and a timeout. createDate
 * must run first: it makes the parameter map and a timer of allTime ms that ticks every second.
 * startTask then starts both the task and the timer. Either the timer's expiry or a call to
 * stopTask(rsq) delivers one reply and detaches the listener. The parse helpers act only on
 * replies whose error is 1; they replace rsq.data with parsed objects and turn a parse failure
 * into error 0.
 */
package com.tallebex.net;

import android.content.Context;
import android.os.CountDownTimer;

import com.tallebex.util.JsonUtil;
import com.tallebex.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskParent {
	protected OnHttpbackLinstener Parentlistener;
	protected HashMap<String, Object> data;
	protected HttpTask task;
	protected TimeoutTimer timeoutTimer;

	/**
	 * Default timeout is 20000 ms. setOutTime changes it only for timers built by later createDate
	 * calls, since allTime is read there.
	 */
	private long allTime = 20000;
	private long time = 1000;

	class TimeoutTimer extends CountDownTimer {

		public TimeoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Fires after allTime ms, for example 20000, and reports a timeout reply with error 0.
			stopTask(getErrorHttpRsq(0, "获取数据超时"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	public static String hashMapToJson(HashMap<String, Object> map) {
		JSONObject jo = new JSONObject();
		for (Map.Entry<String, Object> m : map.entrySet()) {
			try {
				// An entry whose value put rejects is logged and skipped rather than failing the
				// whole map.
				jo.put(m.getKey(), m.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jo.toString();
	}

	private void setRsqError(HttpRsq rsq) {
		rsq.error = 0;
		rsq.errmsg = "解析参数失败";
	}

	protected void createDate() {
		data = new HashMap<String, Object>();
		timeoutTimer = new TimeoutTimer(allTime, time);
	}

	protected HttpRsq getErrorHttpRsq(int error, String errmsg) {
		HttpRsq rsq = new HttpRsq();
		rsq.error = 0;
		rsq.errmsg = errmsg;
		return rsq;
	}

	public HttpRsq getHttpRsqJsonArray(HttpRsq rsq,
			Class<?> cls, String firstString, String setcondString) {
		if (rsq.error == 1) {
			try {
				rsq.data = JsonUtil.parseList(rsq.data.toString(),
						cls, firstString, setcondString);
			} catch (Exception e) {
				e.printStackTrace();
				setRsqError(rsq);

			}
		}
		return rsq;
	}

	public HttpRsq getHttpRsqJsonCls(HttpRsq rsq,
			Class<?> cls, String firstString) {
		if (rsq.error == 1) {
			if (JsonUtil.hasArrayData(rsq.data
					.toString(), firstString)) {
				try {
					rsq.data = JsonUtil.parseObject(
							rsq.data.toString(), cls,
							firstString);
				} catch (Exception e) {
					e.printStackTrace();
					setRsqError(rsq);

				}
			} else {
				// When there is no array under firstString, error 2 with an empty message marks an
				// empty result rather than a failure.
				if (rsq.error == 1) {
					rsq.error = 2;
					rsq.errmsg = "";
				}
			}
		}
		return rsq;
	}

	public HttpRsq getHttpRsqJsonCls(HttpRsq rsq,
			Class<?> cls, String firstString, String setcondString) {
		if (rsq.error == 1) {
			if (JsonUtil.hasArrayData(rsq.data
					.toString(), firstString)) {
				try {
					rsq.data = JsonUtil.parseNestedObject(
							rsq.data.toString(), cls,
							firstString, setcondString);
				} catch (Exception e) {
					e.printStackTrace();
					setRsqError(rsq);

				}
			} else {
				if (rsq.error == 1) {
					rsq.error = 2;
					rsq.errmsg = "";
				}
			}
		}
		return rsq;
	}

	public HttpRsq getHttpRsqJsonObj(HttpRsq rsq,
			String firstString, String setcondString) {
		if (rsq.error == 1) {
			try {
				JSONObject jb = JsonUtil
						.getNestedJsonObject(
								new JSONObject(rsq.data.toString()),
								firstString);

				// A missing nested object is treated the same as a parse failure.
				if (jb != null)
					rsq.data = JsonUtil.getStringOrEmpty(jb,
							setcondString);
				else {
					setRsqError(rsq);
				}
			} catch (Exception e) {
				e.printStackTrace();
				setRsqError(rsq);

			}
		}
		return rsq;
	}

	protected boolean haveNetWork(Context mContext) {
		return NetworkUtil.isNetworkAvailable(mContext);
	}

	protected void setOnHttpBackLinstener(
			OnHttpbackLinstener onHttpbackLinstener) {
		Parentlistener = onHttpbackLinstener;
	}

	protected void setOutTime(long time) {
		this.allTime = time;
	}

	/**
	 * createDate must run first, or timeoutTimer is null here.
	 */
	protected void startTask() {
		if (task != null) {
			task.start();
			timeoutTimer.start();// 开始倒计时
		}
	}

	protected void stopTask() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		if (Parentlistener != null) {
			Parentlistener = null;
		}
	}

	/**
	 * The listener is called before it is cleared, so it receives this reply. Cancelling the timer
	 * also stops a later timeout reply.
	 */
	protected void stopTask(HttpRsq rsq) {
		if (Parentlistener != null) {
			Parentlistener.onBack(rsq);
		}
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		if (Parentlistener != null) {
			Parentlistener = null;
		}
	}

}
