// Stand-in for the iFlytek speech SDK (no cloud TTS server, no audio device): "speaking" a text writes it to the log
// (tag "SpeechSynthesizer") and reports completion to the listener on the main thread.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SpeechSynthesizer {

	private final Handler main = new Handler(Looper.getMainLooper());

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context) {
		return new SpeechSynthesizer();
	}

	public void startSpeaking(String text, final SpeechListener listener) {
		Log.i("SpeechSynthesizer", text);
		main.post(() -> listener.onCompleted(null));
	}

	/** Drops the completions still pending. */
	public void stopSpeaking() {
		main.removeCallbacksAndMessages(null);
	}

	public void destroy() {
		stopSpeaking();
	}
}
