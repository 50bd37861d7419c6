/*
 * Turns a map into JSON object text through the map constructor of org.json's JSONObject; the
 * instance keeps no state.
 */
package com.syrorix.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * 把Map转成JSON文本。
 */
public class HashmapToJson {

	public String toJson(Map<String, ?> map) {
		return new JSONObject(map).toString();
	}
}
