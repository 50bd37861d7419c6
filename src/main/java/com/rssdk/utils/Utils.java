/*
 * Reads string values from the application's manifest meta-data through the package manager. A
 * non-string value such as a number is returned through toString, and a key the manifest lacks
 * gives null.
 */
package com.rssdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 工具类。
 */
public class Utils {

	/**
	 * 渠道号，读自清单的meta-data RS_AGENT。
	 */
	public static String getAgent(Context context) throws PackageManager.NameNotFoundException {
		// Throws NameNotFoundException only if the app's own package cannot be looked up.
		return getMetaData(context, "RS_AGENT");
	}

	/**
	 * 应用清单中名为key的meta-data，没有时为null。
	 */
	public static String getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
		Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(key);
		return value == null ? null : value.toString();
	}
}
