/*
 * Hands a runnable to View.postOnAnimation, which runs it on the next animation frame; that call
 * needs API 16.
 */
package com.tallebex.view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class AnimationCompat {
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
