/*
 * Pairs a WebActivity with a Context; the constructor sets both, and only the context field can be
 * reassigned later.
 */
package com.galtara.workersdlc;

import android.content.Context;

public class ActivityContextHolder {
	final WebActivity activity;// 上下文
	Context context;

	/**
	 * WebActivity
	 */
	ActivityContextHolder(WebActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

}
