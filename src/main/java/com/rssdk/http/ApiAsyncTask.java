/*
 * Sends one form POST per instance: doInBackground sends the already-encoded form and reads the
 * body on a worker thread, the subclass's parse turns the JSON into a model object, and
 * onPostExecute reports to the listener on the UI thread. Every failure becomes a null result,
 * whether it is a non-200 status, a network error or bad JSON. A null result is reported as
 * onError with the last status seen.
 */
package com.rssdk.http;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程向融合服务器POST一个表单，把JSON应答交给parse，再在UI线程回调listener。
 */
public abstract class ApiAsyncTask extends AsyncTask<Void, Void, Object> {

	private final String url;
	private final String form;
	private final ApiRequestListener listener;
	/**
	 * Written on the worker thread and read in onPostExecute. It stays 0 when the connection fails
	 * before any response code arrives, so onError(0) means the server never answered.
	 */
	private int status;

	public ApiAsyncTask(String url, String form, ApiRequestListener listener) {
		this.url = url;
		this.form = form;
		this.listener = listener;
	}

	/**
	 * Called on the worker thread with the parsed reply. It must return non-null, because null is
	 * taken as failure. A JSONException it throws is caught below and also reported as failure.
	 */
	protected abstract Object parse(JSONObject json) throws JSONException;

	@Override
	protected Object doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Five seconds for the connect and for each read, so a dead or silent server ends in a
			// failure instead of a hang.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Enabling a request body makes HttpURLConnection send the request as a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// Getting the code sends the request. Any other status, for example 500, returns null
			// without reading the body, and onError then gets 500.
			status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the body in 4 KB chunks until read signals the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// A body that is not a JSON object makes the constructor throw, which the catch below
			// turns into a null result.
			return parse(new JSONObject(body.toString("UTF-8")));
		} catch (Exception e) {
			Log.w("rssdk", "request " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early return and the failures, so the
				// connection is always released.
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result, even one that parse returned itself, is always reported as an error
		// together with the status.
		if (result != null) {
			listener.onSuccess(result);
		} else {
			listener.onError(status);
		}
	}
}
