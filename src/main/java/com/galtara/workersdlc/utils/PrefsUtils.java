/*
 * Reads and writes single values in the app-private "share_data" preferences file. The runtime
 * class of the value picks the typed setter or getter, and writes are saved through EditorApplier.
 */
package com.galtara.workersdlc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	public static void putPreference(Context context, String key, Object o) {
		SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		if (o instanceof String) {
			edit.putString(key, (String) o);
		} else if (o instanceof Integer) {
			edit.putInt(key, (Integer) o);
		} else if (o instanceof Boolean) {
			edit.putBoolean(key, (Boolean) o);
		} else if (o instanceof Float) {
			edit.putFloat(key, (Float) o);
		} else if (o instanceof Long) {
			edit.putLong(key, (Long) o);
		} else {
			edit.putString(key, o.toString());
		}
		EditorApplier.applyEditor(edit);
	}
	
	/**
	 * The class of defaultValue picks the getter and so the returned type. A null default, or a
	 * default of another type, returns null without reading anything.
	 */
	public static Object getPreference(Context context,String key, Object defaultValue){
		SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		if(defaultValue instanceof String){
			return prefs.getString(key,(String)defaultValue);
		}else if (defaultValue instanceof Integer){
			return prefs.getInt(key,(Integer)defaultValue);
		}else if (defaultValue instanceof Boolean){
			return prefs.getBoolean(key,(Boolean)defaultValue);
		}else if (defaultValue instanceof Float){
			return prefs.getFloat(key,(Float)defaultValue);
		}else if (defaultValue instanceof Long){
			return prefs.getLong(key,(Long)defaultValue);
		}else{
			return null;
		}
	}
}
