/*
 * Process-wide singleton that reads four chat switches from PrefsUtils, each true until stored
 * otherwise. It keeps the application context, so the first caller's activity is not held.
 */
package com.galtara.workersdlc.utils;

import android.content.Context;

/**
 * 聊天通知设置（新消息通知、声音、振动、扬声器），存在 PrefsUtils 的 share_data 里，默认都开启。
 */
public class ChatSettings {
	private static final String KEY_NOTIFY = "chat_notify";
	private static final String KEY_SOUND = "chat_sound";
	private static final String KEY_VIBRATE = "chat_vibrate";
	private static final String KEY_SPEAKER = "chat_speaker";

	private static ChatSettings instance;
	private Context context;

	private ChatSettings(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ChatSettings getInstance(Context context) {
		if (instance == null) {
			instance = new ChatSettings(context);
		}
		return instance;
	}

	private boolean get(String key) {
		// The cast assumes that any value stored under these keys is a Boolean. The default of
		// true covers keys that were never written.
		return (Boolean) PrefsUtils.getPreference(context, key, true);
	}

	public boolean isNotifyEnabled() {
		return get(KEY_NOTIFY);
	}

	public boolean isSoundEnabled() {
		return get(KEY_SOUND);
	}

	public boolean isVibrateEnabled() {
		return get(KEY_VIBRATE);
	}

	public boolean isSpeakerEnabled() {
		return get(KEY_SPEAKER);
	}
}
