/*
 * Saves a SharedPreferences.Editor through apply when the runtime has that method, and falls back
 * to commit otherwise. The reflective lookup runs once, when the class loads, and the result is
 * shared by every call.
 */
package com.galtara.workersdlc.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorApplier {
	private static final Method applyMethod = findApplyMethod();

	/**
	 * Use reflection to find the apply method in Editor
	 * 
	 * @return the apply method, or null
	 */
	private static Method findApplyMethod() {
		Method applyMethod = null;
		try {
			applyMethod = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException unused) {
		}
		return applyMethod;
	}

	/**
	 * If invoke throws one of the caught exceptions, control falls through to commit, so the edits
	 * are still written. The result of commit is discarded.
	 */
	public static void applyEditor(SharedPreferences.Editor editor) {
		try {
			if (applyMethod != null) {
				applyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException ignored) {
		} catch (IllegalAccessException ignored) {
		} catch (InvocationTargetException ignored) {
		}

		editor.commit();
	}

}
