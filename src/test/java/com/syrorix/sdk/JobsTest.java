/*
 * Robolectric tests that drive MainActivity and RsSDK the way a user would and check the outcome
 * through log lines, toasts, dialogs, started activities and AppConfig. Before each test a local
 * fusion server starts on a free port, and the fusion.url system property points WZSDK at it. The
 * same setup resets the static state in Fgysdk and AppConfig, which would otherwise carry over
 * from one test to the next. The helpers launch the activity, wait for the delayed channel init,
 * and poll the main looper until a condition holds or 10 s pass.
 */
package com.syrorix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;

import cn.gundam.sdk.shell.even.Subscribe;

import com.example.rs.MainActivity;
import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.RsSDK;
import com.rssdk.config.AppConfig;
import com.rssdk.model.PaymentInfo;
import com.web.R;

import fusion.FusionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The app's jobs as a user runs them: MainActivity and RsSDK on Robolectric, the channel SDK
 * stand-in, and the fusion server stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * The toast text expected when a fusion request fails, for example after the server has been
	 * stopped.
	 */
	private static final String NETWORK_TOAST = "网络连接失败，请检查您的网络连接!";

	private FusionServer server;
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server pick a free port, and url() then gives its base address.
		server = new FusionServer(0);
		System.setProperty("fusion.url", server.url());
		// Fgysdk keeps its instance and the repeat-create flag in statics, so they are cleared to
		// make every launch behave like a first launch.
		Fgysdk.mRhysdk = null;
		Fgysdk.mRepeatCreate = false;
		// Cleared so that assertions about the stored session and uid cannot pass on values an
		// earlier test left behind.
		AppConfig.Sessid = null;
		AppConfig.uid = null;
		AppConfig.initMap.clear();
	}

	@After
	public void tearDown() {
		// Stops the server and removes the property, so a later test cannot reach this server by
		// accident.
		server.stop();
		System.clearProperty("fusion.url");
	}

	private MainActivity launch(Intent intent) {
		// Setting the class fixes the target, so any intent, including one with flags or data,
		// opens MainActivity.
		intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return controller.get();
	}

	/** Launched, and the channel SDK initialised after the 2 s delay. */
	private MainActivity started() throws InterruptedException {
		MainActivity activity = launch(new Intent());
		// Waits for the channel's init-success log line, which appears only after the 2 s delay.
		waitFor(() -> logged("rssdk", "初始化成功11"));
		return activity;
	}

	private static void tap(MainActivity activity, int id) {
		((Button) activity.findViewById(id)).performClick();
	}

	private static int count(String tag, String text) {
		// Counts log lines under the tag whose message contains the text; a line that contains the
		// text twice still counts once.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}

	private static boolean logged(String tag, String text) {
		return count(tag, text) > 0;
	}

	/**
	 * Returns the first message under the tag that starts with the given text. get throws
	 * NoSuchElementException when there is none, which fails the test.
	 */
	private static String firstLog(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start))
				.findFirst().get().msg;
	}

	/**
	 * Polls every 20 ms and idles the main looper each time, so posted handler messages and
	 * AsyncTask results are delivered. Fails with timed out after 10 s.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition that turns true on the last poll still
			// passes.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	/**
	 * Launch shows all five buttons, and the channel init gets the configured game id, landscape
	 * orientation and pull-up info. The intent's data is used as the pull-up info first; the data
	 * extra is used only when the intent has no data.
	 */
	@Test
	public void startShowsButtonsAndInitsChannelWithPullupInfo() throws Exception {
		MainActivity activity = launch(new Intent().setData(Uri.parse("rs://pullup")).putExtra("data", "extra"));
		for (int id : new int[] {R.id.btn_init, R.id.btn_login, R.id.btn_info, R.id.btn_pay, R.id.btn_exit}) {
			assertTrue(activity.findViewById(id).isShown());
		}
		waitFor(() -> logged("rssdk", "初始化成功11"));
		// The channel's initSdk log line carries the init parameters as key=value text.
		String init = firstLog("UCGameSdk", "initSdk");
		assertTrue(init, init.contains("gameId=3132254") && init.contains("LANDSCAPE"));
		assertTrue(init, init.contains("pullup_info=rs://pullup"));

		// Without data in the intent, the "data" extra is the pull-up info.
		launch(new Intent().putExtra("data", "extra"));
		waitFor(() -> logged("UCGameSdk", "pullup_info=extra"));
	}

	/**
	 * With no active network the app shows a dialog asking the user to set up a network instead of
	 * starting the channel init, and the dialog's positive button opens the system settings.
	 */
	@Test
	public void startWithoutNetworkShowsDialogWhoseSettingsButtonOpensSettings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity activity = launch(new Intent());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		assertFalse(logged("UCGameSdk", "initSdk"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Delivers the click's work to the main looper before checking which activity was started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/**
	 * An intent flagged as brought to front makes the activity finish at once without a channel
	 * init. The lifecycle hooks then log that they are skipping, and the channel event receiver is
	 * never unregistered.
	 */
	@Test
	public void relaunchBroughtToFrontFinishesAndHooksReturnEarly() throws Exception {
		MainActivity activity = launch(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		waitFor(activity::isFinishing);
		assertFalse(logged("UCGameSdk", "initSdk"));

		controller.pause().stop().destroy();
		assertTrue(logged("rssdk", "onPause is repeat activity!"));
		assertTrue(logged("rssdk", "onStop is repeat activity!"));
		assertTrue(logged("rssdk", "onDestroy is repeat activity!"));
		assertFalse(logged("UCGameSdk", "unregisterSDKEventReceiver"));
	}

	/**
	 * Init stores a non-empty session and token, plus qq and phone from the server reply. With the
	 * server stopped, the same tap shows the network-failure toast.
	 */
	@Test
	public void initTapStoresSessionOrToastsWhenServerIsDown() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_init);
		waitFor(() -> logged("rssdk", "初始化成功success"));
		assertFalse(AppConfig.Sessid.isEmpty());
		assertFalse(AppConfig.Token.isEmpty());
		assertEquals(FusionServer.QQ, AppConfig.initMap.get("qq"));
		assertEquals(FusionServer.PHONE, AppConfig.initMap.get("phone"));

		// A stopped server makes the next request fail to connect, which ApiAsyncTask reports as
		// onError(0).
		server.stop();
		tap(activity, R.id.btn_init);
		waitFor(() -> NETWORK_TOAST.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Login turns the channel's sid into a fusion uid and game token. The result is logged as
	 * success|msgok|time<time>|uid<uid>, and the user name becomes user followed by the uid.
	 */
	@Test
	public void loginTapTurnsSidIntoUidOrFailsWhenServerIsDown() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_login);
		waitFor(() -> logged("rssdk", "登录结果:"));
		assertNotNull(AppConfig.uid);
		assertEquals("登录结果:success|msgok|time" + AppConfig.time + "|uid" + AppConfig.uid,
				firstLog("rssdk", "登录结果:"));
		assertFalse(AppConfig.gametoken.isEmpty());
		assertEquals("user" + AppConfig.uid, AppConfig.userName);

		// The channel's login with an empty sid, which the fusion server refuses.
		for (Method method : Fgysdk.receiver.getClass().getDeclaredMethods()) {
			Subscribe subscribe = method.getAnnotation(Subscribe.class);
			if (subscribe != null && subscribe.event() == 4) {
				// Needed because the subscribed method may not be public.
				method.setAccessible(true);
				method.invoke(Fgysdk.receiver, "");
			}
		}
		waitFor(() -> logged("rssdk", "登录结果:fail|msgmissing sid"));

		server.stop();
		tap(activity, R.id.btn_login);
		// With no server reply, the login log shows fail with an empty message.
		waitFor(() -> logged("rssdk", "登录结果:fail|msg|"));
	}

	/**
	 * The game-info button submits its own role fields once. Of the three extra events, createRole
	 * and levelUp submit with roleCTime 100 and logout submits nothing, so there are 3 submissions
	 * in all and 2 carry roleCTime=100.
	 */
	@Test
	public void gameInfoSubmitsRoleDataForTheThreeRoleEventsOnly() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_info);
		String submitted = firstLog("UCGameSdk", "submitRoleData");
		for (String field : new String[] {"roleId=11", "roleName=王者", "roleLevel=99", "roleCTime=21322222",
				"zoneId=1,", "zoneName=1区"}) {
			assertTrue(submitted, submitted.contains(field));
		}
		for (String event : new String[] {"createRole", "levelUp", "logout"}) {
			RsSDK.setExtData(activity, event, "12", "n", "2", "3", "z", "0", "0", "p", "100", "200");
		}
		assertEquals(3, count("UCGameSdk", "submitRoleData"));
		assertEquals(2, count("UCGameSdk", "roleCTime=100"));
	}

	/**
	 * Pay sends the server's order id, which starts with RS, to the channel payment as its
	 * callback info, together with amount 1, MD5 signing and a numeric cp order id. A second
	 * payment with amount 0 is refused with a toast before any channel payment, so the pay log
	 * count stays at 1.
	 */
	@Test
	public void payTapSendsServerOrderToChannelPayUnlessServerRefuses() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_pay);
		waitFor(() -> logged("UCGameSdk", "pay "));
		String pay = firstLog("UCGameSdk", "pay ");
		assertTrue(Fgysdk.orderid.startsWith("RS"));
		// The trailing comma makes the order id match exactly instead of as a prefix.
		assertTrue(pay, pay.contains("callbackInfo=" + Fgysdk.orderid + ","));
		assertTrue(pay, pay.contains("amount=1,") && pay.contains("signType=MD5"));
		assertTrue(pay, pay.matches(".*cpOrderId=\\d+.*"));

		PaymentInfo free = new PaymentInfo();
		free.setBillno("b1");
		free.setAmount("0");
		RsSDK.payment(activity, free, new ApiListenerInfo());
		waitFor(() -> "amount must be positive".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, count("UCGameSdk", "pay "));
	}

	/**
	 * Fgysdk.callBack delivers its text to the game's pay listener, which logs it after a
	 * pay-screen-closed message.
	 */
	@Test
	public void callBackReachesTheGamesPayListener() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_pay);
		Fgysdk.callBack("done");
		waitFor(() -> logged("rssdk", "充值界面关闭done"));
	}

	/**
	 * The exit button and the back key each finish the activity, start the home screen and end the
	 * process.
	 */
	@Test
	public void exitTapAndBackKeyFinishGoHomeAndEndTheProcess() throws Exception {
		MainActivity activity = started();
		tap(activity, R.id.btn_exit);
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		// Cleared so that the next wait only succeeds on a new kill.
		ShadowProcess.clearKilledProcesses();
		// onKeyDown returns true, so the back key is handled by the app and not passed on.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	/**
	 * switchAccount reaches the game's user listener, which shows a logout toast.
	 */
	@Test
	public void switchAccountReachesTheGamesUserListener() throws Exception {
		started();
		Fgysdk.switchAccount();
		waitFor(() -> "logout登出".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * After destroy, switchAccount still logs the channel logout but shows no toast, because the
	 * listener is unregistered. Launching again registers it, and the toast comes back.
	 */
	@Test
	public void destroyUnregistersUntilTheActivityIsCreatedAgain() throws Exception {
		started();
		controller.pause().stop().destroy();
		Fgysdk.switchAccount();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("UCGameSdk", "logout"));
		assertEquals(0, ShadowToast.shownToastCount());

		launch(new Intent());
		// Waits for the second init-success line, one from each launch.
		waitFor(() -> count("rssdk", "初始化成功11") == 2);
		Fgysdk.switchAccount();
		waitFor(() -> "logout登出".equals(ShadowToast.getTextOfLatestToast()));
	}
}
