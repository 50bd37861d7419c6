/*
 * Callback the game passes to RsSDK.exit, with one method for a finished exit and one for a
 * failure, each given a message string.
 */
package com.rssdk.common;

/**
 * 退出结果的回调。
 */
public interface ExitListener {

	void ExitSuccess(String msg);

	void fail(String msg);
}
