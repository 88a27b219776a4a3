/*
 * Speech synthesis listener tied to a NaviSpeechManager. All three callbacks are empty, so
 * completion, errors, events and audio data are ignored.
 */
package com.galtara.workersdlc.amap;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

/**
 * @类描述：语音合成事件类
 */
class SpeechEventListener implements SpeechListener {
	
	final NaviSpeechManager navManager;
	
	SpeechEventListener(NaviSpeechManager manager) {
		this.navManager = manager;
	}
	
	@Override
	public void onCompleted(SpeechError error) {}
	@Override
	public void onEvent(int eventType, Bundle params) {}
	
	@Override
	public void onData(byte[] data) {}
	
}
