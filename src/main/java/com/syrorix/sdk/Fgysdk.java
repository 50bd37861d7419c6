/*
 * Connects a game's init, login, payment, role reporting and exit to the rssdk fusion server
 * (WZSDK) and the UC game SDK. onCreate waits 2 s on a worker thread, then either starts UC init
 * or shows a no-network dialog, and registers the static receiver for UC callbacks. When UC
 * reports a sid, receiver sends it through handlerl to SendYsdkMessage, which checks it with the
 * server and reports to RsSDK.handler via wrapLoginInfo. FgInit and FgPay post their server
 * results to handlerl, and handleControl turns them into AppConfig session fields or a UC pay
 * call. All shared state is static and hangs off mContext from the first getInstatnce call, which
 * many paths cast to Activity.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.ExitListener;
import com.rssdk.common.InitListener;
import com.rssdk.common.RsSDK;
import com.rssdk.config.AppConfig;
import com.rssdk.http.ApiAsyncTask;
import com.rssdk.http.ApiRequestListener;
import com.rssdk.model.InitMsg;
import com.rssdk.model.LoginMessage;
import com.rssdk.model.LoginMessageinfo;
import com.rssdk.model.PaymentInfo;
import com.rssdk.sdk.WZSDK;
import com.rssdk.utils.Utils;
import com.rssdk.view.UpdataDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Almost all state is static, so the instance itself only holds the init and pay task handles.
 */
public class Fgysdk {
	private static final int UPDATE = 32;
	private static final int UPDATE_SUCCESS = 33;

	/**
	 * Created lazily by getInstatnce and never cleared.
	 */
	public static Fgysdk mRhysdk;

	/**
	 * Set true only in handleControl, after a successful InitMsg has been stored and the init
	 * listener called.
	 */
	public static boolean isinit = false;

	private static boolean up = false;
	/**
	 * Assigned only when the init request returns a non-null result, just before that result is
	 * queued; handleControl calls it on success.
	 */
	public static InitListener mInitlistener;
	public static ApiListenerInfo mListener;

	public static UpdataDialog coerce = null;
	public static UpdataDialog data = null;


	private static final int FLAG_AUTO_LOGIN = 9;
	private static final int FLAG_AUTO_LOGIN_HTTP = 10;

	private static boolean isone;
	private static ApiAsyncTask updateTask;
	/**
	 * Set when onCreate sees FLAG_ACTIVITY_BROUGHT_TO_FRONT and never reset, so from then on the
	 * lifecycle hooks return early for the rest of the process.
	 */
	public static boolean mRepeatCreate;

	/**
	 * Only the first getInstatnce call sets this, and later contexts are ignored; it must be an
	 * Activity because init, pay, logout, exit and role reporting cast it.
	 */
	public static Context mContext;
	public ApiAsyncTask mInittask;
	public static ApiAsyncTask mLogintask;
	public ApiAsyncTask mPaytask;
	public static ApiAsyncTask mBacktask;

	/**
	 * receiver's onInitSucc posts through this main-looper handler, so it has to be assigned
	 * before the receiver is registered, which is the order onCreate uses.
	 */
	private static Handler handler;

	public static ApiListenerInfo paylistener;

	/**
	 * Stays empty if Utils.getAgent throws; it is passed to every WZSDK start call in this class.
	 */
	public static String ver_id = "";

	/**
	 * Only the first call stores the context and reads ver_id, and exceptions from getAgent are
	 * swallowed.
	 */
	public static Fgysdk getInstatnce(Context context) {
		if (mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = context;
			try {
				ver_id = Utils.getAgent(context);
			} catch (Exception e) {

			}

		}
		return mRhysdk;

	}

	public void onCreate(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("rssdk", "进入登录0");
				new Thread() {
					public void run() {
						super.run();
						try {
							Thread.sleep(2000);
							// A relaunch into an existing task carries
							// FLAG_ACTIVITY_BROUGHT_TO_FRONT; that duplicate activity is finished
							// and marked as a repeat, and UC init is skipped.
							if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
								Log.i("rssdk",
										"onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
								mRepeatCreate = true;
								activity.finish();
								return;
							}


							// Pull-up data comes from the intent's data string or, failing that,
							// its "data" extra, and UC init receives it as pullup_info.
							String pullupInfo = getPullupInfo(activity.getIntent());
							ucNetworkAndInitUCGameSDK(pullupInfo);
							handler = new Handler(Looper.getMainLooper());
							UCGameSdk.defaultSdk().registerSDKEventReceiver(
									receiver);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Apart from logging a repeat activity, this hook has no effect, and the same holds for
	 * onResume, onPause, onRestart and onActivityResult.
	 */
	public void onstop(Activity activity) {
		if (mRepeatCreate) {
			Log.i("rssdk", "onStop is repeat activity!");
			return;
		}
	}

	public void onStart(Activity activity) {

	}

	/**
	 * receiver is static and kept, so an activity created again in the same process registers it
	 * again in onCreate.
	 */
	public void onDestroy(Activity activity) {
		if (mRepeatCreate) {
			Log.i("rssdk", "onDestroy is repeat activity!");
			return;
		}
		Log.d("rssdk", "onDestroy");
		// A repeat activity returns before this line, so its finish does not unregister the
		// receiver that the first activity registered.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
	}

	public void onResume(Activity activity) {
		if (mRepeatCreate) {
			Log.i("rssdk", "is repeat activity!");
			return;
		}
	}

	public void onPause(Activity activity) {
		if (mRepeatCreate) {
			Log.i("rssdk", "AppActivity:onPause is repeat activity!");
			return;
		}
	}

	/**
	 * Returns null for a null intent; an empty data string falls through to the "data" extra,
	 * which may itself be null.
	 */
	private static String getPullupInfo(Intent intent) {
		if (intent == null) {
			return null;
		}
		String pullupInfo = intent.getDataString();
		if (!TextUtils.isEmpty(pullupInfo)) {
			return pullupInfo;
		}
		pullupInfo = intent.getStringExtra("data");
		return pullupInfo;
	}

	public void onRestart(Activity activity) {
		if (mRepeatCreate) {
			Log.i("rssdk", "onRestart is repeat activity!");
			return;
		}
	}

	public static void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (mRepeatCreate) {
			Log.i("rssdk", "onActivityResult is repeat activity!");
			return;
		}
	}

	// 初始化匿名内部类，处理UC SDK回调
	static SDKEventReceiver receiver = new SDKEventReceiver() {
		// Only logs on the main thread; the init listener is driven by the fusion server result in
		// handleControl, not by this callback.
		@Subscribe(event = 1)
		private void onInitSucc() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Log.i("rssdk", "初始化成功11");
				}
			});
		}

		@Subscribe(event = 2)
		private void onInitFailed(String msg) {

		}

		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// The sid is wrapped in an Fguser and queued as what=5, and handlerl's case 5 passes
			// it to SendYsdkMessage for server validation.
			SID = sid;
			Fguser user = new Fguser();
			user.setSid(SID);
			sendData(5, user, handlerl);
			Log.i("rssdk", "sid--" + sid);
			Log.i("rssdk", "acconuntid--" + GameCofig.acconuntid);

		}

		@Subscribe(event = 5)
		private void onLoginFailed(String msg) {
			// Reports "fail" to RsSDK.handler with message, uid, time, token and session all
			// empty.
			wrapLoginInfo("fail", "", "", "", "", "");
		}

		@Subscribe(event = 13)
		private void onLogoutSucc() {
			// Both logout outcomes and the account-switch request report "logout" to
			// RsSDK.userlistenerinfo.
			RsSDK.userlistenerinfo.onLogout("logout");
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {
			RsSDK.userlistenerinfo.onLogout("logout");
		}

		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {

		}

		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {

		}



		// Finishes the activity in mContext, opens the home screen and kills the process, so no
		// code runs after this callback.
		@Subscribe(event = 15)
		private void onExit(String msg) {
			((Activity) mContext).finish();
			// 关闭SDK，回到桌面
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(home);
			android.os.Process.killProcess(android.os.Process.myPid());
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String msg) {

		}

		@Subscribe(event = 23)
		private void onAccountSwitchRequest(String message) {
			Log.i("rssdk", "触发切换账号");
			RsSDK.userlistenerinfo.onLogout("logout");
		}
	};

	
	/**
	 * Takes a message from the target handler's pool and queues it on that handler's thread; the
	 * handler must not be null.
	 */
	public static void sendData(final int what, final Object obj,
			final Handler handler) {
		final Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	public void FgInit(Context mContext, final InitListener listener) {

		// A non-null result is queued as what=21 and reaches handleControl; a null result or an
		// error shows a network toast through what=7. If the InitMsg result is false, the listener
		// is never called.
		mInittask = WZSDK.get().startFusionInit(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {

						if (obj != null) {
							mInitlistener = listener;
							sendData(21, obj, handlerl);
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}

					}

					@Override
					public void onError(int status) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});

	}

	/**
	 * After a 1000 ms delay on a worker thread, sdkDoLogin switches back to the UI thread to open
	 * the UC login.
	 */
	public void FgLogin(final Activity activity,
			ApiListenerInfo apiListenerInfo) {
		// Stored statically; the login outcome itself goes to RsSDK.handler through wrapLoginInfo.
		mListener = apiListenerInfo;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("rssdk", "进入登录0");
				new Thread() {
					public void run() {
						super.run();
						try {
							Thread.sleep(1000);
							// 直接启动登录
							sdkDoLogin(activity);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();

			}
		});

	}


	public void FgPay(final Activity activity, final PaymentInfo payInfo,
			ApiListenerInfo apiListenerInfo) {
		paylistener = apiListenerInfo;
		// On a true Fgpy result, the caller's PaymentInfo is merged with the server's payself, uid
		// and purl and queued as what=22. A false result toasts the server message, and a null
		// result or an error toasts a network message.
		mPaytask = WZSDK.get().startFusionPay(activity, AppConfig.appId,
				AppConfig.appKey, ver_id, "", payInfo.getBillno(),
				payInfo.getAmount(), payInfo.getExtrainfo(),
				payInfo.getServerid(), payInfo.getIstest(),
				payInfo.getRolename(), payInfo.getRolelevel(),
				payInfo.getRoleid(), GameCofig.acconuntid,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Fgpy msg = (Fgpy) obj;
							if (msg.isResult()) {

								RhPymentInfo rhPayInfo = new RhPymentInfo();
								rhPayInfo.setPayself(msg.getPayself());
								rhPayInfo.setUid(msg.getUid());
								// Kept statically because handleControl later sends it to UC as
								// callbackInfo.
								orderid = msg.getOrderid();
								rhPayInfo.setBillno(payInfo.getBillno());
								rhPayInfo.setAgent(payInfo.getAgent());
								rhPayInfo.setAmount(payInfo.getAmount());
								rhPayInfo.setExtrainfo(payInfo.getExtrainfo());
								rhPayInfo.setIstest(payInfo.getIstest());
								rhPayInfo.setRoleid(payInfo.getRoleid());
								rhPayInfo.setRolelevel(payInfo.getRolelevel());
								rhPayInfo.setRolename(payInfo.getRolename());
								rhPayInfo.setServerid(payInfo.getServerid());
								rhPayInfo.setSubject(payInfo.getSubject());
								rhPayInfo.setPurl(msg.getPurl());
								sendData(22, rhPayInfo, handlerl);
							} else {
								sendData(7, msg.getMsg(), handlerl);
							}

						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}

					}

					@Override
					public void onError(int status) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});

	}

	/**
	 * Last order id returned by the fusion pay server, read by handleControl.
	 */
	static String orderid;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * first loads this class; any exception in dispatch, including a wrong cast, is swallowed.
	 */
	private static Handler handlerl = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 5:
					Fguser user = (Fguser) msg.obj;

					SendYsdkMessage(mContext, user);
					return;
				// Cases 21 and 22 both go to handleControl, which tells init results from pay
				// results by their type.
				case 22:
					handleControl(msg.obj);
					return;
				// Cases 7 and 20 both show the message string as a long toast on mContext.
				case 7:
					String tips = (String) msg.obj;
					Toast.makeText(mContext, tips, Toast.LENGTH_LONG).show();
					return;
				case 20:
					String str = (String) msg.obj;
					Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
					return;
				case 21:

					handleControl(msg.obj);
					return;
				default:
					return;
				}
			} catch (Exception e) {

			}

		}

	};

	private static void handleControl(Object msg) {
		if (msg == null) {
			return;
		}
		try {
			if (msg instanceof InitMsg) {
				InitMsg initMsg = (InitMsg) msg;
				// On a true result, the session id, token and the qq and phone values (stored as
				// strings) go into AppConfig before the listener is called and isinit is set.
				if (initMsg.isResult()) {
					AppConfig.Sessid = initMsg.getSessid();
					AppConfig.Token = initMsg.getToken();
					AppConfig.initMap.put("qq", String.valueOf(initMsg.getQq()));
					AppConfig.initMap.put("phone",
							String.valueOf(initMsg.getPhone()));
					mInitlistener.Success("success");
					isinit = true;

				}
			} else if (msg instanceof RhPymentInfo) {
				RhPymentInfo payInfo = (RhPymentInfo) msg;
				// Only payself "0" starts a UC payment, and any other value does nothing here; a
				// null payself throws and the outer catch swallows it.
				if (payInfo.getPayself().equals("0")) {

					Map<String, Object> callbackInfo = new HashMap<String, Object>();
					callbackInfo.put("callbackInfo", orderid);
					callbackInfo.put("amount", payInfo.getAmount());
					callbackInfo.put("cpOrderId", payInfo.getBillno());
					// accountId and sign are read from GameCofig at this moment; sign is added
					// after putAll, so it is not in the callbackInfo map.
					callbackInfo.put("accountId", GameCofig.acconuntid);
					callbackInfo.put("signType", "MD5");
					SDKParams params = new SDKParams();
					params.putAll(callbackInfo);
					params.put("sign", GameCofig.sign);
					Log.i("rssdk", "SIGN--" + GameCofig.sign);
					Log.i("rssdk", "sdkParams--" + params.toString());
					System.out.println("sdkParams:" + params.toString());
					// 最终调用发起充值的逻辑
					try {
						UCGameSdk.defaultSdk().pay((Activity) mContext, params);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 判断网络是否可用以及初始化UC SDK
	 */

	public static void ucNetworkAndInitUCGameSDK(String url) {
		// Called from onCreate's worker thread. Without a network, UC init is not attempted, and
		// nothing in this class retries it after the user returns from settings.
		if (!APNUtil.isNetworkAvailable(mContext)) {
			// 对话框只能在UI线程创建，而这里运行在onCreate启动的工作线程上
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 网络未连接时的对话框
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage("网络未连接,请设置网络");
					builder.setPositiveButton("设置",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 进入手机中的网络设置界面
									Intent intent = new Intent(
											Settings.ACTION_SETTINGS);
									((Activity) mContext).startActivityForResult(intent, 0);
								}
							});
					builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
					builder.show();
				}
			});
		} else {
			// 初始化SDK
			ucSdkInit(url);
		}
	}

	/**
	 * Builds landscape game params with GameCofig.gameId and the pull-up string, which may be
	 * null; the init outcome arrives later through receiver.
	 */
	private static void ucSdkInit(String url) {
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(GameCofig.gameId);
		gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		sdkParams.put("pullup_info", url);
		try {
			UCGameSdk.defaultSdk().initSdk((Activity) mContext, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the UC sid as a JSON object with the single key "sid". On success the AppConfig login
	 * fields are set before success is reported. A non-null result that is false reports "fail"
	 * with the server's message.
	 */
	private static void SendYsdkMessage(final Context mContext,
										final Fguser user) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sid", user.getSid());

		HashmapToJson mhJson = new HashmapToJson();
		String params = mhJson.toJson(map);
		mLogintask = WZSDK.get().startFusionLogin(mContext, AppConfig.appId,
				AppConfig.appKey, ver_id, params, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {

						if (obj != null) {
							LoginMessage log = (LoginMessage) obj;
							if (log.getResult()) {

								// These AppConfig fields are set before wrapLoginInfo queues the
								// message, so the listener can read them; the session id passed is
								// the one stored at init.
								AppConfig.gametoken = log.getGametoken();
								AppConfig.time = log.getTime();
								AppConfig.uid = log.getUid();
								AppConfig.USERURL = log.getUserurl();
								AppConfig.ORDERURL = log.getOrderurl();
								AppConfig.userName = log.getUname();

								handlerl.sendEmptyMessage(UPDATE);
								wrapLoginInfo("success", log.getMsg(),
										log.getUid(), log.getTime(),
										log.getGametoken(), AppConfig.Sessid);

							} else {
								wrapLoginInfo("fail", log.getMsg(), "", "", "", "");
							}
						} else {
							wrapLoginInfo("fail", "", "", "", "", "");
						}

					}

					@Override
					public void onError(int status) {
						wrapLoginInfo("fail", "", "", "", "", "");
					}
				});

	}

	/**
	 * 包装登录信息
	 */
	private static void wrapLoginInfo(String result, String msg, String uid,
			String time, String gametoken, String sessid) {
		// For example, a UC login failure arrives here as ("fail", "", "", "", "", "") and reaches
		// RsSDK.handler as what=1 with result "fail" and every other field empty.
		LoginMessageinfo userinfo = new LoginMessageinfo();
		userinfo.setMsg(msg);
		userinfo.setResult(result);
		userinfo.setTime(time);
		userinfo.setGametoken(gametoken);
		userinfo.setUid(uid);
		userinfo.setSessid(sessid);
		Message msg1 = new Message();
		msg1.obj = userinfo;
		msg1.what = 1;
		RsSDK.handler.sendMessage(msg1);
	}

	/**
	 * Sends a plain result string to RsSDK.handler as what=2, separate from the what=1 login
	 * messages.
	 */
	public static void callBack(String result) {
		Message msg1 = new Message();
		msg1.obj = result;
		msg1.what = 2;
		RsSDK.handler.sendMessage(msg1);

	}

	/** 渠道 扩展**/
	@SuppressWarnings("unused")
	public void setExtData(Context mContext, String event,
			String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String vip,
			String partyName, String roleCTime, String roleLevelMTime) {

		// Each of the three events sends the same six role fields to UC submitRoleData; any other
		// event string does nothing, and a null event throws.
		if (event.equals("createRole")) {
			Log.i("rssdk", "进入创角");
			SDKParams params = new SDKParams();
			// 角色id
			params.put("roleId", roleId);
			// 角色名字
			params.put("roleName", roleName);
			// 角色等级
			params.put("roleLevel", roleLevel);
			// 角色创建时间
			params.put("roleCTime", roleCTime);
			// 服务器id
			params.put("zoneId", zoneId);
			// 服务器名字
			params.put("zoneName", zoneName);
			Log.i("rssdk", "进入游戏--roleId--" + roleId);
			Log.i("rssdk", "进入游戏--roleName--" + roleName);
			Log.i("rssdk", "进入游戏--roleLevel--" + roleLevel);
			Log.i("rssdk", "进入游戏--roleCTime--" + roleCTime);
			Log.i("rssdk", "进入游戏--zoneId--" + zoneId);
			Log.i("rssdk", "进入游戏--zoneName--" + zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						params);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}
		if (event.equals("enterServer")) {
			Log.i("rssdk", "进入游戏");
			SDKParams params = new SDKParams();
			// 角色id
			params.put("roleId", roleId);
			// 角色名字
			params.put("roleName", roleName);
			// 角色等级
			params.put("roleLevel", roleLevel);
			// 角色创建时间
			params.put("roleCTime", roleCTime);
			// 服务器id
			params.put("zoneId", zoneId);
			// 服务器名字
			params.put("zoneName", zoneName);
			Log.i("rssdk", "进入游戏--roleId--" + roleId);
			Log.i("rssdk", "进入游戏--roleName--" + roleName);
			Log.i("rssdk", "进入游戏--roleLevel--" + roleLevel);
			Log.i("rssdk", "进入游戏--roleCTime--" + roleCTime);
			Log.i("rssdk", "进入游戏--zoneId--" + zoneId);
			Log.i("rssdk", "进入游戏--zoneName--" + zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						params);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}
		 if (event.equals("levelUp")) {
			Log.i("rssdk", "升级");
			SDKParams params = new SDKParams();
			// 角色id
			params.put("roleId", roleId);
			// 角色名字
			params.put("roleName", roleName);
			// 角色等级
			params.put("roleLevel", roleLevel);
			// 角色创建时间
			params.put("roleCTime", roleCTime);
			// 服务器id
			params.put("zoneId", zoneId);
			// 服务器名字
			params.put("zoneName", zoneName);
			Log.i("rssdk", "升级--roleId--" + roleId);
			Log.i("rssdk", "升级--roleName--" + roleName);
			Log.i("rssdk", "升级--roleLevel--" + roleLevel);
			Log.i("rssdk", "升级--roleCTime--" + roleCTime);
			Log.i("rssdk", "升级--zoneId--" + zoneId);
			Log.i("rssdk", "升级--zoneName--" + zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,
						params);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Passes null params to UC exit; a confirmed exit comes back through receiver's onExit, which
	 * ends the process.
	 */
	public void exit(Activity activity, final ExitListener exitListener) {
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the UC login on the UI thread after FgLogin's 1000 ms worker delay; the sid then
	 * arrives through receiver's onLoginSucc.
	 */
	private static void sdkDoLogin(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().login(activity, null);
				} catch (AliLackActivityException e) {
					e.printStackTrace();
				} catch (AliNotInitException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks UC to log out through mContext; the resulting event reaches RsSDK.userlistenerinfo
	 * through receiver.
	 */
	public static void switchAccount() {
		Log.i("rssdk", "触发切换账号");
		try {
			UCGameSdk.defaultSdk().logout((Activity) mContext, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}


	public static void doPay(final String ibillno, final String subject,
			final String amount, String extra) {


	}

	public static void Show(Context context, final String msg) {


	}

	/**
	 * Last sid from onLoginSucc; it is only copied into the Fguser sent for validation.
	 */
	private static String SID;

}
