/*
 * Read-only view of the fusion login reply, built by the login task's parse on the worker thread.
 * Missing keys become false or empty strings through the opt getters, so a reply without result
 * counts as failure and an absent uid is an empty string, never null. In the tests msg carries the
 * server's reason on failure, for example missing sid when the channel's sid is empty.
 */
package com.rssdk.model;

import org.json.JSONObject;

/**
 * 融合服务器的登录应答。
 */
public class LoginMessage {

	private final boolean result;
	private final String msg;
	private final String uid;
	private final String time;
	private final String gametoken;
	private final String userurl;
	private final String orderurl;
	private final String uname;

	public LoginMessage(JSONObject json) {
		result = json.optBoolean("result");
		msg = json.optString("msg");
		uid = json.optString("uid");
		time = json.optString("time");
		gametoken = json.optString("gametoken");
		userurl = json.optString("userurl");
		orderurl = json.optString("orderurl");
		uname = json.optString("uname");
	}

	public boolean getResult() { return result; }
	public String getMsg() { return msg; }
	public String getUid() { return uid; }
	public String getTime() { return time; }
	public String getGametoken() { return gametoken; }
	public String getUserurl() { return userurl; }
	public String getOrderurl() { return orderurl; }
	public String getUname() { return uname; }
}
