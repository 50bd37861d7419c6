/*
 * Static entry point the game calls for every SDK step: each method fetches the Fgysdk instance
 * for the given activity or context and forwards the call, so the game never holds that object
 * itself. Results come back asynchronously. Fgysdk posts messages to the shared main-looper
 * handler, which routes what=1 to the stored login listener and what=2 to the stored pay listener.
 * initInterface is the only method here that writes AppConfig.appId and appKey. The lifecycle
 * methods are meant to be called from the matching Activity callbacks.
 */
package com.rssdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rssdk.config.AppConfig;
import com.rssdk.model.PaymentInfo;
import com.syrorix.sdk.Fgysdk;

/**
 * 游戏调用的SDK入口，每个调用都交给渠道插件Fgysdk。
 */
public class RsSDK {

	/**
	 * 用户登出监听器，Fgysdk在登出和切换账号时调用。
	 */
	public static UserApiListenerInfo userlistenerinfo;

	/**
	 * Fgysdk通过它回复游戏：what=1 登录结果(LoginMessageinfo)交给Fgysdk.mListener，
	 * what=2 支付结果交给Fgysdk.paylistener。
	 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		// Runs on the main thread because the handler is bound to the main looper, so listeners
		// are called on the UI thread whatever thread posted the message. Other what values are
		// dropped silently, and so is a message whose matching listener is still null.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && Fgysdk.mListener != null) {
				Fgysdk.mListener.onSuccess(msg.obj);
			} else if (msg.what == 2 && Fgysdk.paylistener != null) {
				Fgysdk.paylistener.onSuccess(msg.obj);
			}
		}
	};

	public static void onCreate(Activity activity) {
		Fgysdk.getInstatnce(activity).onCreate(activity);
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		// Kept in a static field so it outlives any single activity. A later call replaces the
		// earlier listener, and passing null clears it.
		userlistenerinfo = listener;
	}

	public static void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
		// The game's id and key go into the global AppConfig before the channel init starts, so
		// any code that reads AppConfig afterwards sees these values.
		AppConfig.appId = appid;
		AppConfig.appKey = appkey;
		Fgysdk.getInstatnce(activity).FgInit(activity, listener);
	}

	public static void login(Activity activity, int appid, String appkey, ApiListenerInfo listener) {
		// Only the activity and the listener are passed on to FgLogin.
		Fgysdk.getInstatnce(activity).FgLogin(activity, listener);
	}

	public static void setExtData(Context context, String event, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance, String vip,
			String partyName, String roleCTime, String roleLevelMTime) {
		// The role fields pass through unchanged and in the same order. In the tests the event
		// string decides whether anything is submitted: createRole and levelUp submit role data,
		// and logout does not.
		Fgysdk.getInstatnce(context).setExtData(context, event, roleId, roleName, roleLevel, zoneId,
				zoneName, balance, vip, partyName, roleCTime, roleLevelMTime);
	}

	public static void payment(Activity activity, PaymentInfo payInfo, ApiListenerInfo listener) {
		// The tests show that Fgysdk refuses an amount of 0 with a toast before any channel
		// payment starts.
		Fgysdk.getInstatnce(activity).FgPay(activity, payInfo, listener);
	}

	public static void exit(Activity activity, ExitListener listener) {
		Fgysdk.getInstatnce(activity).exit(activity, listener);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Fgysdk.getInstatnce(activity).onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void onDestroy(Activity activity) {
		Fgysdk.getInstatnce(activity).onDestroy(activity);
	}

	public static void onPause(Activity activity) {
		Fgysdk.getInstatnce(activity).onPause(activity);
	}

	public static void onStart(Activity activity) {
		Fgysdk.getInstatnce(activity).onStart(activity);
	}

	public static void onRestart(Activity activity) {
		Fgysdk.getInstatnce(activity).onRestart(activity);
	}

	public static void onResume(Activity activity) {
		Fgysdk.getInstatnce(activity).onResume(activity);
	}

	public static void onStop(Activity activity) {
		Fgysdk.getInstatnce(activity).onstop(activity);
	}

	public static void onNewIntent(Intent intent) {
		// Static on Fgysdk, so unlike the other hooks this needs no activity and never calls
		// getInstatnce.
		Fgysdk.onNewIntent(intent);
	}
}
