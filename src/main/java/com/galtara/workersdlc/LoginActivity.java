/*
 * Shows the login form and logs in through WorkerApi, either with what the user types or, on
 * creation, with a username and password cached from an earlier login. Every login attempt reuses
 * one loading dialog and hands the result to a LoginCallback bound to this activity. onCreate also
 * starts an area-list request whose result goes to LoginEmptyCallback. loginEasemob and
 * startBackgroundTask are package-visible; they start the IM login with a LoginImListener and a
 * thread running LoginGroupsLoadRunnable.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.HanziToPinyin;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.dialog.LoadingDialog;
import com.galtara.workersdlc.entry.User;
import com.galtara.workersdlc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements View.OnClickListener {
	private TextView commitTxt;
	private TextView missPwdTxt;
	private TextView reqTxt;

	private EditText usernameEdt;
	private EditText pwdEdt;

	LoadingDialog loadingDialog;

	private void initViews() {
		commitTxt = findViewById(R.id.at_login_commit_txt);
		missPwdTxt = findViewById(R.id.at_login_miss_pwd_txt);
		reqTxt = findViewById(R.id.at_login_req_txt);
		usernameEdt = findViewById(R.id.at_login_username_edt);
		pwdEdt = findViewById(R.id.at_login_pwd_edt);

		commitTxt.setOnClickListener(this);
		missPwdTxt.setOnClickListener(this);
		reqTxt.setOnClickListener(this);

		// An empty cached username means nothing is saved. Any other value starts a login with the
		// cached password before the user touches the form.
		if (!MyApplication.getCache("worker_username", "").toString().equals("")) { //自动登录
			login(MyApplication.getCache("worker_username", "").toString(), MyApplication.getCache("worker_userpwd", "").toString());
		}
	}
	
	private void login(String username, String pwd) {
		WorkerApi workerApi = new WorkerApi();

		// The dialog is created once and reused, so an automatic login followed by a manual retry
		// shows the same instance.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}

		loadingDialog.show();

		// This call only starts the request and leaves the dialog showing. The outcome is
		// delivered to LoginCallback.
		workerApi.login(this, username, pwd, new LoginCallback(this));
	}

	private void attemptLogin() {
		if (!isInputValid()) {
			ToastUtil.show(this, "请输入账号密码");
			return;
		}

		String username = usernameEdt.getText().toString();
		String pwd = pwdEdt.getText().toString();

		Logger.info(username);
		
		login(username, pwd);
	}

	/**
	 * 登陆环信
	 */
	final void loginEasemob(final String username, final String pwd) {
		EMChatManager.getInstance().login(username, pwd, new LoginImListener(this));
	}

	private boolean isInputValid() {
		if (CommonUtils.isEmpty(usernameEdt.getText().toString())
				|| CommonUtils.isEmpty(pwdEdt.getText().toString())) {
			return false;
		}

		return true;
	}

	private void cacheAreaList() {
		new WorkerApi().getAreaList(this, new LoginEmptyCallback(this));
	}

	final void startBackgroundTask() {
		new Thread(new LoginGroupsLoadRunnable(this)).start();
	}

	/**
	 * Derives the one-letter index header from the nick, or from the username when the nick is
	 * empty. The "item_new_friends" entry gets an empty header and a leading digit gives "#".
	 * Otherwise the first character goes through HanziToPinyin and the first letter of its target
	 * is upper-cased. Anything outside A to Z falls back to "#". For example, username "7abc"
	 * gives "#". The chosen name must be non-empty for charAt(0).
	 */
	protected void setContactHeader(String username, User user) {
		String headerName = null;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends")) {
			user.setHeader("");
		} else if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			user.setHeader(HanziToPinyin.getInstance()
					.get(headerName.substring(0, 1)).get(0).target
					.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_login_commit_txt:
			attemptLogin();
			break;

		case R.id.at_login_req_txt:
			// The registration screen replaces this one, so the login screen is finished. The
			// forgot-password screen is stacked on top instead, so Back returns here.
			MyApplication.startActivityOf(this, ReqisterActivity.class);
			finish();
			break;

		case R.id.at_login_miss_pwd_txt:
			MyApplication.startActivityOf(this, FindPwdActivity.class);
			break;
		}
	}

	/* ====== Activity对外关系 ====== */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_login_layout);
		initViews();
		// The area list is requested on every creation, whatever the auto-login outcome.
		cacheAreaList();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
