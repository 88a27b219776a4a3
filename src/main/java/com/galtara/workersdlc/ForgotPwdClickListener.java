package com.galtara.workersdlc;

import android.view.View;
import android.view.View.OnClickListener;

class ForgotPwdClickListener implements OnClickListener {

	final SetPwdActivity activity;

	ForgotPwdClickListener(SetPwdActivity activity2) {
		activity=activity2;
	}

	@Override
	public void onClick(View v) {
		MyApplication.startActivityOf(activity, FindPwdActivity.class);
		activity.finish();
	}
}
