/*
 * Parses a JSON string with org.json and hands the root, or the object under parentName, to
 * JsonBeanMapper to build one bean or a list for a key. getNestedJsonObject returns null when that
 * member is absent or JSON null.
 */
package com.tallebex.util;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallebex.json.JsonBeanMapper;

public class JsonUtil {

	public static Object parseObject(String content, Class<?> cls, String key) throws IllegalAccessException, InstantiationException,
	ParseException, JSONException {
		JSONObject root = new JSONObject(content);
		JsonBeanMapper jm = new JsonBeanMapper();
		return jm.toObject(cls, root, key);
	}
	
	public static String getStringOrEmpty(JSONObject obj,String key) throws JSONException{
		String result = "";
		// Absent or JSON null gives an empty string; other values are turned into text by
		// getString.
		if (!obj.isNull(key)) {
			result = obj.getString(key);
		}
		return result;
	}

	/**
	 * Reads the list at content[parentName][key]. Returns an empty list, never null,
	 * when either key is absent or null.
	 */
	public static ArrayList<?> parseList(String content, Class<?> cls, String parentName, String key) throws IllegalAccessException,
	InstantiationException, ParseException, JSONException {
		ArrayList<?> result = null;
		JSONObject obj = getNestedJsonObject(new JSONObject(content), parentName);
		JsonBeanMapper jm = new JsonBeanMapper();
		if (obj != null && !obj.isNull(key)) {
			result = jm.toList(cls, obj, key);
		}
		if (result == null) {
			result = new ArrayList<>();
		}
		return result;
	}

	public static boolean hasArrayData( String content, String arrayName) {
		String str = "";
		boolean result = false;
		try {
			str = new JSONObject(content).getString(arrayName);
			// Only the text length is tested: [] has 2 characters and gives false, [{"a":1}] has 9
			// and gives true. A missing key or invalid content also gives false.
			if (str.length()>5) {
				Logger.debug("数组有数据");
				result = true;
			}
		} catch (JSONException e) {
		}
		return result;
	}

	public static Object parseNestedObject(String content, Class<?> cls, String parentName, String key) throws IllegalAccessException,
	InstantiationException, ParseException, JSONException {
		JSONObject obj = getNestedJsonObject(new JSONObject(content), parentName);
		JsonBeanMapper jm = new JsonBeanMapper();
		// obj is null when parentName is absent and is passed on as is.
		return jm.toObject(cls, obj, key);
	}

	public static JSONObject getNestedJsonObject(JSONObject srcObj, String nestedObjName) throws JSONException {
		JSONObject obj = null;
		// A member that exists but is not an object makes getJSONObject throw JSONException.
		if (!srcObj.isNull(nestedObjName)) {
			obj = srcObj.getJSONObject(nestedObjName);
		}
		return obj;
	}
}
