/*
 * Callback for one fusion request, called once per request on the UI thread from
 * ApiAsyncTask.onPostExecute: onSuccess gets the parsed model object, and onError covers every
 * failure.
 */
package com.rssdk.http;

/**
 * 融合服务器请求的回调，在UI线程调用。
 */
public interface ApiRequestListener {

	void onSuccess(Object obj);

	/**
	 * status为HTTP状态码；连不上服务器时为0。
	 */
	void onError(int status);
}
