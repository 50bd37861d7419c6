/*
 * Read-only view of the init reply, built by the init task's parse on the worker thread. The opt
 * getters turn a missing key into false or an empty string instead of an exception, so a reply
 * without result reads as failure.
 */
package com.rssdk.model;

import org.json.JSONObject;

/**
 * 融合服务器的初始化应答。
 */
public class InitMsg {

	private final boolean result;
	private final String sessid;
	private final String token;
	private final String qq;
	private final String phone;

	public InitMsg(JSONObject json) {
		result = json.optBoolean("result");
		sessid = json.optString("sessid");
		token = json.optString("token");
		qq = json.optString("qq");
		phone = json.optString("phone");
	}

	public boolean isResult() { return result; }
	public String getSessid() { return sessid; }
	public String getToken() { return token; }
	public String getQq() { return qq; }
	public String getPhone() { return phone; }
}
