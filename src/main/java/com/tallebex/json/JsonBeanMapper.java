/*
 * Builds beans from org.json trees by reflection. toObject and toList take the named object or
 * array from a parent and pass it to fill or fillList, which create one instance per JSON object
 * and set its public fields. fill calls itself for nested objects and calls fillList for List
 * fields, so beans inside beans and lists of beans map the same way.
 */
package com.tallebex.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps JSON onto the public instance fields of a bean, by exact key. A missing key or JSON null keeps the field's value.
 */
public class JsonBeanMapper {

	public Object toObject(Class<?> cls, JSONObject parent, String key) throws IllegalAccessException, InstantiationException,
			ParseException, JSONException {
		return fill(cls, parent.getJSONObject(key));
	}

	public ArrayList<?> toList(Class<?> cls, JSONObject parent, String key) throws IllegalAccessException, InstantiationException,
			ParseException, JSONException {
		return fillList(cls, parent.getJSONArray(key));
	}

	private ArrayList<Object> fillList(Class<?> cls, JSONArray array) throws IllegalAccessException, InstantiationException, JSONException {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			list.add(fill(cls, array.getJSONObject(i)));
		}
		return list;
	}

	private Object fill(Class<?> cls, JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// The class needs an accessible no-argument constructor. Each call makes a fresh instance,
		// so fields absent from the JSON keep their initial values.
		Object bean = cls.newInstance();
		// getFields includes inherited public fields; static ones are skipped so that shared state
		// is never written.
		for (Field f : cls.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || json.isNull(f.getName())) {
				continue;
			}
			String name = f.getName();
			Class<?> t = f.getType();
			if (t == String.class) {
				f.set(bean, json.getString(name));
			} else if (t == int.class || t == Integer.class) {
				f.set(bean, json.getInt(name));
			} else if (t == long.class || t == Long.class) {
				f.set(bean, json.getLong(name));
			} else if (t == boolean.class || t == Boolean.class) {
				f.set(bean, json.getBoolean(name));
			} else if (java.util.List.class.isAssignableFrom(t)) {
				// The element class comes from the field's declared generic argument: a List<Item>
				// field fills each array element as an Item.
				Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
				f.set(bean, fillList(item, json.getJSONArray(name)));
			} else {
				// Any type not matched above is treated as a nested bean and read as a JSON object
				// under the same key.
				f.set(bean, fill(t, json.getJSONObject(name)));
			}
		}
		return bean;
	}
}
