/*
 * Countdown for the registration screen's get-code button. Each tick shows the whole seconds left
 * and keeps the button disabled; at the end the original label returns and the button is enabled
 * again.
 */
package com.galtara.workersdlc;

import android.os.CountDownTimer;

class RegisterCountdownTimer extends CountDownTimer {

	final ReqisterActivity activity;

	public RegisterCountdownTimer(ReqisterActivity reqisterActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = reqisterActivity;
	}

	/**
	 * 倒计时结束
	 */
	@Override
	public void onFinish() {
		activity.getCodeTxt.setText("获取验证码");
		activity.getCodeTxt.setEnabled(true);
	}

	/**
	 * 倒计时进行中
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows as 59.
		activity.getCodeTxt.setText(millisUntilFinished / 1000 + "秒后重新发送");
		activity.getCodeTxt.setEnabled(false);
	}
}
