package com.syrorix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类.
 */
public class JSONUtil {

	/**
	 * 创建一个json串，例如：{"DATA":"STRING"}
	 *
	 * @param key
	 *            json key
	 *
	 * @param value
	 *            json value
	 *
	 * @return json内容
	 */
	public static JSONObject createJSON(String key, Object value) {
		JSONObject result = new JSONObject();
		try {
			result.put(key, value);
		} catch (JSONException e) {

			e.printStackTrace();
			// Rethrown unchecked, so callers get a RuntimeException instead of an empty object.
			throw new RuntimeException(e);
		}
		return result;
	}


}
