/*
 * Handles the registration reply. The loading dialog is dismissed whatever the result. On error
 * code 1 the username and password given at construction are cached, a WebActivity starts with the
 * "start_web" extra and the registration screen finishes. Any other code toasts the server
 * message.
 */
package com.galtara.workersdlc;

import android.content.Intent;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.ToastUtil;

class RegisterResultListener implements OnHttpbackLinstener {

	final ReqisterActivity activity;
	private final String username;
	private final String password;

	RegisterResultListener(ReqisterActivity reqisterActivity,
			String username, String password) {
		this.activity = reqisterActivity;
		this.username=username;
		this.password=password;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		activity.loadingDialog.dismiss();
		if (rsq.error == 1) {
			/**
			 * 注册成功
			 */
			MyApplication.putCache("worker_username", username);

			MyApplication.putCache("worker_userpwd", password);

			Intent intent = new Intent();
			intent.setClass(activity, WebActivity.class);
			intent.putExtra("start_web", 512);
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.show(activity, rsq.errmsg);
		}
	}
}
