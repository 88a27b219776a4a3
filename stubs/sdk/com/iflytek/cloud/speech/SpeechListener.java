// Stand-in for the iFlytek speech SDK: the callbacks of a synthesis.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onCompleted(SpeechError error);

	void onEvent(int eventType, Bundle params);

	void onData(byte[] data);
}
