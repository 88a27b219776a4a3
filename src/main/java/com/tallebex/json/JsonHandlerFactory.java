/*
 * Produces JsonHandler instances that parse rsq.data as a JSON envelope and copy its code, msg and
 * hash onto the HttpRsq.
 */
package com.tallebex.json;

import org.json.JSONObject;

import com.tallebex.net.HttpRsq;

public class JsonHandlerFactory {

	/**
	 * Type 2 is the default envelope handler: {"code":200,"msg":"..","data":{..},"hash":".."}. code 200 keeps
	 * error 200; any other code becomes rsq.error with msg as rsq.errmsg. A body that is not JSON gives error 0.
	 */
	public static JsonHandler create(int type, Class<?> cls, String key) {
		return new JsonHandler() {
			@Override
			public void handleRsq(HttpRsq rsq) {
				try {
					JSONObject root = new JSONObject(String.valueOf(rsq.data));
					// A body without a code counts as 200. result is true only when the final code
					// is 200.
					rsq.error = root.optInt("code", 200);
					rsq.errmsg = root.optString("msg", "");
					// A missing hash becomes "0".
					rsq.hash = root.optString("hash", "0");
					rsq.result = rsq.error == 200;
				} catch (Exception e) {
					rsq.error = 0;
					rsq.errmsg = "解析参数失败";
				}
			}
		};
	}
}
