/*
 * Full-screen launch screen that checks the app version, then either logs in with the cached
 * credentials or waits out the display time, and moves on to LoginActivity or MainActivity through
 * jump. Two SplashCountdownTimer instances are used: splashTimer runs the 3 s display time and
 * timeoutTimer runs four times as long. jump cancels both timers and opens at most one next
 * screen. Version, login, chat login and group loading replies are handled by separate classes
 * given this activity.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.easemob.chat.EMChatManager;
import com.easemob.util.HanziToPinyin;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.EditTextDialog;
import com.galtara.workersdlc.entry.User;

public class SplashActivity extends Activity {

	private long splashDelayMillis = 3 * 1000; // 闪屏页的显示时长
	private long intervalMillis = 1000;

	SplashCountdownTimer splashTimer;
	SplashCountdownTimer timeoutTimer;

	/**
	 * Set by the first jump, so later calls from timers or callbacks open nothing more.
	 */
	private boolean jumped = false;
	boolean autoLogin = true;

	private void checkVersion() {
		WorkerApi api = new WorkerApi();
		api.getAppVersion(this, new SplashVersionCallback(this));
	}

	private void jumpTo(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		finish();
	}

	/*
	 * api:登录
	 */
	private void login(String tel, String pass) {
		WorkerApi api = new WorkerApi();
		api.login(this, tel, pass, new SplashLoginCallback(this));
	}

	EditTextDialog dialog;

	final void showUpdateDialog(String content, String note, boolean forced) {
		if (dialog == null) {
			dialog = new EditTextDialog(this, "", note, "", "更新", "取消", true, !forced);
		}
		dialog.setInputHint(content);
		dialog.show();
		dialog.setInputText(note);
	}

	void jump(boolean login) {
		try {
			// Any exception from cancelling is printed and the jump still goes ahead.
			timeoutTimer.cancel();
			splashTimer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A splash that is closing, by back or by the update dialog, opens nothing more.
		if (!jumped && !isFinishing()) {
			jumped = true;
			if (login) {
				jumpTo(LoginActivity.class);
			}
			else {
				jumpTo(MainActivity.class);
			}
		}
	}

	final void startLogin() {
		// timeoutTimer, already started in onCreate, is started again here; splashTimer runs only
		// when no username is cached.
		timeoutTimer.start();
		// A non-empty cached username selects auto login with the cached password; both values are
		// read as objects and turned into strings.
		if (!MyApplication.getCache("worker_username", "").toString().equals("")) {
			login(MyApplication.getCache("worker_username", "").toString(),
					MyApplication.getCache("worker_userpwd", "").toString());
		}
		else {
			splashTimer.start();
		}
	}

	/*
	 * 登录环信
	 */
	final void loginChat(String id, String pass) {
		EMChatManager.getInstance().login(id, pass, new ImLoginCallback(this));
	}

	final void startLoadingThread() {
		Thread loadingThread = new Thread(new LoadGroupsRunnable(this));
		loadingThread.start();
	}

	/**
	 * 设置联系人的昵称首字母
	 * 
	 * @param username
	 * @param user
	 */
	protected void setContactHeader(String username, User user) {
		String hearder;
		// The nickname is preferred over the username as the source of the index letter.
		if (!TextUtils.isEmpty(user.getNick())) {
			hearder = user.getNick();
		}
		else {
			hearder = user.getUsername();
		}

		// 特殊情况
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		}
		else if (Character.isDigit(hearder.charAt(0))) {
			user.setHeader("#");
		}
		else {
			// HanziToPinyin converts the first character and the first letter of its target is
			// uppercased; a name starting with "b" gives "B". Any result outside a to z falls back
			// to "#".
			user.setHeader(HanziToPinyin.getInstance().get(hearder.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to be called before setContentView, which is why it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.at_splash_activity);

		splashTimer = new SplashCountdownTimer(this, splashDelayMillis, intervalMillis);
		// 4 × 3 000 ms gives a timeout of 12 000 ms, ticking every 1 000 ms.
		timeoutTimer = new SplashCountdownTimer(this, 4 * splashDelayMillis, intervalMillis);

		timeoutTimer.start();

		checkVersion();
	}

	@Override
	protected void onDestroy() {
		// Both timers are cancelled so neither keeps running after the activity is destroyed.
		timeoutTimer.cancel();
		splashTimer.cancel();
		super.onDestroy();
	}
}
