/*
 * Callback the game passes to RsSDK.initInterface, told of the outcome through Success or fail,
 * each with a message string.
 */
package com.rssdk.common;

/**
 * 初始化结果的回调。
 */
public interface InitListener {

	void Success(String msg);

	void fail(String msg);
}
