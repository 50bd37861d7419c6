/*
 * Read-only view of the fusion server's order reply, built by the pay task's parse on the worker
 * thread. Missing keys read as false or empty strings through the opt getters. The tests expect
 * the order id that reaches the channel payment as its callback info to start with RS.
 */
package com.syrorix.model;

import org.json.JSONObject;

/**
 * 融合服务器的下单应答。
 */
public class Fgpy {

	private final boolean result;
	private final String msg;
	private final String orderid;
	private final String payself;
	private final String uid;
	private final String purl;

	public Fgpy(JSONObject json) {
		result = json.optBoolean("result");
		msg = json.optString("msg");
		orderid = json.optString("orderid");
		payself = json.optString("payself");
		uid = json.optString("uid");
		purl = json.optString("purl");
	}

	public boolean isResult() { return result; }
	public String getMsg() { return msg; }
	public String getOrderid() { return orderid; }
	public String getPayself() { return payself; }
	public String getUid() { return uid; }
	public String getPurl() { return purl; }
}
