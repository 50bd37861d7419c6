/*
 * Static values read by Fgysdk: gameId for UC init, and acconuntid and sign for pay.
 */
package com.syrorix.sdk;

/**
 * 游戏配置类，保存 UC CP平台上游戏的gameId。
 */
public class GameCofig {

	public static int gameId = 3132254;




	public static String ExtURL = "";

	public static String acconuntid;

	public static String sign;
}
