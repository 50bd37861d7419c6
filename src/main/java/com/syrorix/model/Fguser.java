/*
 * Mutable single-field holder; sid stays null until it is set.
 */
package com.syrorix.model;

/**
 * 渠道登录得到的用户，sid交给融合服务器登录。
 */
public class Fguser {

	private String sid;

	public String getSid() { return sid; }
	public void setSid(String sid) { this.sid = sid; }
}
