/*
 * Helpers that read fields from org.json objects, with defaults for absent or JSON-null keys. They
 * also map JSON to beans through JsonBeanMapper after first stepping into a named parent object.
 */
package com.galtara.workersdlc.utils;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallebex.json.JsonBeanMapper;

public class JsonHelper {

	public static Integer getIntOrZero(JSONObject obj, String key)
			throws JSONException {
		// isNull is true both for a missing key and for JSON null, so both give 0; a value that is
		// not a number throws JSONException.
		return obj.isNull(key) ? 0 : obj.getInt(key);
	}

	public static ArrayList<?> parseList(String result, Class<?> clazz,
			String parent, String child) throws IllegalAccessException,
			InstantiationException, ParseException, JSONException {
		ArrayList<?> entities = null;
		JSONObject jsonObj = new JSONObject(result);
		// An absent or null parent or child gives an empty list, never null.
		jsonObj = JsonHelper.getJsonObjectOrNull(jsonObj, parent);
		JsonBeanMapper mapper = new JsonBeanMapper();
		if (jsonObj != null && !jsonObj.isNull(child)) {
			entities = mapper.toList(clazz, jsonObj, child);
		}
		// This also covers the mapper returning null.
		return entities == null ? new ArrayList<>()
				: entities;
	}

	public static Object parseObject(String result, Class<?> clazz,
			String parent, String child) throws IllegalAccessException,
			InstantiationException, ParseException, JSONException {
		JSONObject jsonObj = new JSONObject(result);
		// When parent is absent or null, jsonObj becomes null and is passed as is to the mapper.
		jsonObj = JsonHelper.getJsonObjectOrNull(jsonObj, parent);
		JsonBeanMapper mapper = new JsonBeanMapper();
		return mapper.toObject(clazz, jsonObj, child);
	}

	public static String getStringOrEmpty(JSONObject jsonObj, String child)
			throws JSONException {
		return jsonObj.isNull(child) ? "" : jsonObj.getString(child);
	}

	public static JSONObject getJsonObjectOrNull(JSONObject jsonObj, String child)
			throws JSONException {
		// Throws JSONException when the value exists but is not an object.
		return jsonObj.isNull(child) ? null : jsonObj.getJSONObject(child);
	}

}
