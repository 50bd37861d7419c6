/*
 * Stand-in for the channel game SDK (a sign-in and billing service that no registry serves): called
 * members only, so that the plug-in com.syrorix.sdk.Fgysdk runs here. Each call writes what it got
 * to logcat (tag UCGameSdk); events reach the receivers registered at delivery time, later, on the
 * main thread, through their @Subscribe(event = N) methods. Pay answers unpaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class UCGameSdk {

	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();

	private final Set<SDKEventReceiver> receivers = new CopyOnWriteArraySet<>();
	private volatile boolean inited;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	/** 1 when the gameParams give a gameId, else 2 with a message. */
	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		Log.i(TAG, "initSdk " + params);
		if (activity == null) {
			throw new AliLackActivityException("activity is null");
		}
		ParamInfo game = (ParamInfo) params.get("gameParams");
		if (game != null && game.getGameId() > 0) {
			inited = true;
			post(1);
		} else {
			post(2, "gameId missing");
		}
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		Log.i(TAG, "registerSDKEventReceiver " + receiver);
		if (receiver != null) {
			receivers.add(receiver);
		}
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		Log.i(TAG, "unregisterSDKEventReceiver " + receiver);
		if (receiver != null) {
			receivers.remove(receiver);
		}
	}

	/** 4 with a new sid. */
	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check("login", activity, params);
		post(4, UUID.randomUUID().toString());
	}

	/** 13. */
	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check("logout", activity, params);
		post(13);
	}

	/** 8: the user left the pay screen without paying. */
	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check("pay", activity, params);
		post(8, new OrderInfo());
	}

	/** 15 with a message. */
	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check("exit", activity, params);
		post(15, "exit");
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check("submitRoleData", activity, params);
	}

	private void check(String call, Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		Log.i(TAG, call + " " + params);
		if (!inited) {
			throw new AliNotInitException(call + " before initSdk");
		}
		if (activity == null) {
			throw new AliLackActivityException("activity is null");
		}
	}

	private void post(final int event, final Object... args) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SDKEventReceiver receiver : receivers) {
				for (Method method : receiver.getClass().getDeclaredMethods()) {
					Subscribe subscribe = method.getAnnotation(Subscribe.class);
					if (subscribe == null || subscribe.event() != event) {
						continue;
					}
					method.setAccessible(true);
					try {
						method.invoke(receiver, Arrays.copyOf(args, method.getParameterCount()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					}
				}
			}
		});
	}
}
