/*
 * Game-side user-state callback stored by RsSDK.setUserListener; onLogout does nothing unless a
 * subclass overrides it.
 */
package com.rssdk.common;

/**
 * 用户状态回调，登出时调用。
 */
public class UserApiListenerInfo {

	public void onLogout(Object obj) {
	}
}
