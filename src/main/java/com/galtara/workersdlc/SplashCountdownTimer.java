/*
 * Splash delay timer. Ticks do nothing. When time runs out it calls jump with autoLogin, which is
 * read at finish time, not when the timer starts.
 */
package com.galtara.workersdlc;

import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {

	final SplashActivity activity;

	public SplashCountdownTimer(SplashActivity splashActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity=splashActivity;
	}

	/**
	 * 倒计时结束
	 */
	@Override
	public void onFinish() {
		activity.jump(activity.autoLogin);
	}

	/**
	 * 倒计时进行中
	 */
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
