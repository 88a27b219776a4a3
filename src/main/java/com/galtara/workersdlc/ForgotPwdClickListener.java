/*
 * Opens the find-password screen. It then finishes the current set-password screen so that going
 * back does not return to it.
 */
package com.galtara.workersdlc;

import android.view.View;
import android.view.View.OnClickListener;

class ForgotPwdClickListener implements OnClickListener {

	final SetPwdActivity activity;

	ForgotPwdClickListener(SetPwdActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.startActivityOf(activity, FindPwdActivity.class);
		activity.finish();
	}
}
