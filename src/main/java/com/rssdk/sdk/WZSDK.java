/*
 * Sends init, login and pay requests to the fusion server. Each start method builds a URL-encoded
 * form, starts an ApiAsyncTask that POSTs it and parses the reply into InitMsg, LoginMessage or
 * Fgpy, and returns the task already running. Every form opens with appid, appkey and ver_id.
 * Login and pay then add the session from AppConfig.Sessid and Token, so they send empty session
 * fields unless init stored them earlier. Results arrive only through the listener, on the UI
 * thread. The base URL is looked up on every request.
 */
package com.rssdk.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rssdk.config.AppConfig;
import com.rssdk.http.ApiAsyncTask;
import com.rssdk.http.ApiRequestListener;
import com.rssdk.model.InitMsg;
import com.rssdk.model.LoginMessage;
import com.rssdk.utils.Utils;
import com.syrorix.model.Fgpy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * 融合服务器客户端。服务器地址是清单的meta-data RS_FUSION_URL，系统属性fusion.url可以改写它。
 */
public class WZSDK {

	/**
	 * Lazily created and holding no state of its own. get is synchronized so two threads cannot
	 * create two instances.
	 */
	private static WZSDK instance;

	public static synchronized WZSDK get() {
		if (instance == null) {
			instance = new WZSDK();
		}
		return instance;
	}

	/**
	 * 应答转成InitMsg。
	 */
	public ApiAsyncTask startFusionInit(Context context, int appId, String appKey, String verId,
			ApiRequestListener listener) {
		// execute returns the task typed as AsyncTask, hence the cast. AsyncTask requires execute
		// to be called on the main thread, so these start methods must be called there too.
		return (ApiAsyncTask) new ApiAsyncTask(url(context, "init"),
				form(appId, appKey, verId).toString(), listener) {
			@Override
			protected Object parse(JSONObject json) {
				return new InitMsg(json);
			}
		}.execute();
	}

	/**
	 * params是JSON对象，其中每个键都作为表单字段发送，连同初始化得到的会话。应答转成LoginMessage。
	 */
	public ApiAsyncTask startFusionLogin(Context context, int appId, String appKey, String verId,
			String params, ApiRequestListener listener) {
		// The session values are copied into the form now, so a later init does not change a login
		// request that has already been built.
		StringBuilder form = form(appId, appKey, verId, "sessid", AppConfig.Sessid, "token", AppConfig.Token);
		try {
			// Each key is added in the order keys() yields it, and each value is read with
			// optString, so numbers go out as text: {"sid":"abc","n":2} adds sid=abc&n=2.
			JSONObject json = new JSONObject(params);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// A key that repeats a fixed field such as appid is appended again rather than
				// replacing it, so the form then carries both values.
				add(form, key, json.optString(key));
			}
		} catch (JSONException e) {
			// A params string that is not a JSON object throws here, with the bad text as the
			// message, before any request starts, and the listener is never called.
			throw new IllegalArgumentException(params, e);
		}
		return (ApiAsyncTask) new ApiAsyncTask(url(context, "login"), form.toString(), listener) {
			@Override
			protected Object parse(JSONObject json) {
				return new LoginMessage(json);
			}
		}.execute();
	}

	/**
	 * 向融合服务器下单，应答转成Fgpy。
	 */
	public ApiAsyncTask startFusionPay(Context context, int appId, String appKey, String verId,
			String uid, String billno, String amount, String extrainfo, String serverid,
			String istest, String rolename, String rolelevel, String roleid, String accountid,
			ApiRequestListener listener) {
		// The varargs alternate name and value. The session fields come first, then the order
		// fields in the order written here.
		StringBuilder form = form(appId, appKey, verId, "sessid", AppConfig.Sessid, "token", AppConfig.Token,
				"uid", uid, "billno", billno, "amount", amount, "extrainfo", extrainfo,
				"serverid", serverid, "istest", istest, "rolename", rolename,
				"rolelevel", rolelevel, "roleid", roleid, "accountid", accountid);
		return (ApiAsyncTask) new ApiAsyncTask(url(context, "pay"), form.toString(), listener) {
			@Override
			protected Object parse(JSONObject json) {
				return new Fgpy(json);
			}
		}.execute();
	}

	private static String url(Context context, String path) {
		// The system property wins whenever it is set; the tests set it to the base address of
		// their local server.
		String base = System.getProperty("fusion.url");
		if (base == null) {
			try {
				base = Utils.getMetaData(context, "RS_FUSION_URL");
			} catch (PackageManager.NameNotFoundException e) {
				// Wrapped in an unchecked exception, so the start methods declare no checked
				// exception.
				throw new IllegalStateException(e);
			}
		}
		// The path is appended as is, so the base must end with a slash: a base of x/ and the path
		// login give x/login.
		return base + path;
	}

	/**
	 * Adds appid, appkey and ver_id, then reads the varargs two at a time as key and value. Every
	 * caller here passes an even count, because an odd count would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static StringBuilder form(int appId, String appKey, String verId, String... pairs) {
		StringBuilder form = new StringBuilder();
		add(form, "appid", String.valueOf(appId));
		add(form, "appkey", appKey);
		add(form, "ver_id", verId);
		for (int i = 0; i < pairs.length; i += 2) {
			add(form, pairs[i], pairs[i + 1]);
		}
		return form;
	}

	/**
	 * Appends one key=value pair, with & before every pair except the first. Only the value is
	 * UTF-8 percent-encoded and null is sent as an empty value, so keys must already be URL-safe.
	 */
	private static void add(StringBuilder form, String key, String value) {
		try {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not reached.
			throw new IllegalStateException(e);
		}
	}
}
