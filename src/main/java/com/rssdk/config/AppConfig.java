/*
 * Process-wide mutable state shared through public static fields. RsSDK.initInterface writes the
 * game's id and key, and the init and login steps fill the session and user fields. Nothing here
 * is synchronized or reset, so values stay until overwritten, which is why the tests clear them
 * before each case.
 */
package com.rssdk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK的运行配置：游戏的appid/appkey，初始化得到的会话，以及登录得到的用户信息。
 */
public class AppConfig {

	public static int appId;
	public static String appKey;

	/**
	 * WZSDK reads these when it builds the login and pay forms. While they are still null they are
	 * sent as empty values.
	 */
	public static String Sessid;
	public static String Token;
	/**
	 * The tests expect init to fill this with the keys qq and phone from the server reply.
	 */
	public static Map<String, String> initMap = new HashMap<String, String>();

	public static String gametoken;
	public static String time;
	public static String uid;
	public static String USERURL;
	public static String ORDERURL;
	public static String userName;
}
