/*
 * Countdown for FindPwdActivity's verification-code button: each tick disables getCodeText and
 * shows the remaining seconds, and finishing restores the label and enables it again.
 */
package com.galtara.workersdlc;

import android.os.CountDownTimer;

/**
 * 发送验证码计时
 *
 */
class FindPwdCountdownTimer extends CountDownTimer {
	final FindPwdActivity activity;// 上下文
   /**
    * FindPwdActivity
    */
	public FindPwdCountdownTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
	}

	@Override
    public void onFinish() {
		activity.getCodeText.setText("获取验证码");
        activity.getCodeText.setEnabled(true);
    }

	@Override
    public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59800 ms left shows as 59.
		activity.getCodeText.setText(millisUntilFinished / 1000 + "秒后重新发送");
        activity.getCodeText.setEnabled(false);
    }
}
