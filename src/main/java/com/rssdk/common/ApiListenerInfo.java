/*
 * Game-side callback for login and payment results; onSuccess does nothing, so a game passes a
 * subclass that overrides it to RsSDK.login or RsSDK.payment.
 */
package com.rssdk.common;

/**
 * 登录和支付结果的回调。
 */
public class ApiListenerInfo {

	public void onSuccess(Object obj) {
	}
}
