/*
 * Reports whether the device has a connected network, from the active network that
 * ConnectivityManager returns.
 */
package com.syrorix.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类。
 */
public class APNUtil {

	/**
	 * 设备当前是否有已连接的网络。
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, as the tests arrange by
		// clearing it, and the check below treats that as offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
