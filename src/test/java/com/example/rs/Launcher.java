/*
 * Runs the demo app's MainActivity under Robolectric as a scripted session and prints what a user
 * would see. run launches the activity, then works through the taps list one name at a time. A
 * name can click a button, press back, trigger an account switch, or press a dialog button whose
 * text matches, and settle runs after every step. settle pumps the main looper until output stops.
 * report, called from it, prints new toasts, dialogs, started activities, finishing and process
 * death, and uses the fields to remember what it has printed so nothing is printed twice.
 */
package com.example.rs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.syrorix.sdk.Fgysdk;
import com.web.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: Robolectric hosts the app as Android would. It launches MainActivity, prints the app's
 * logcat, toasts, dialogs and started activities, and taps what -Dtaps names (comma-separated:
 * init, login, game info, pay, exit, back, switch account, or a dialog button's text), waiting for
 * each tap's outcome. -Dnetwork=off starts with no network; -Dpullup=TEXT is the launch intent's
 * "data" extra. Not a test: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Maps tap names to button ids. A tap name that is not a key falls through to the other cases
	 * in run.
	 */
	private static final Map<String, Integer> BUTTONS = new LinkedHashMap<>();
	static {
		BUTTONS.put("init", R.id.btn_init);
		BUTTONS.put("login", R.id.btn_login);
		BUTTONS.put("game info", R.id.btn_info);
		BUTTONS.put("pay", R.id.btn_pay);
		BUTTONS.put("exit", R.id.btn_exit);
	}

	/**
	 * How many toasts report has already handled, so each new toast is counted once.
	 */
	private int toasts;
	/**
	 * The last alert dialog printed. It is also the only dialog whose buttons a tap can press by
	 * text.
	 */
	private AlertDialog dialog;
	private MainActivity activity;
	/**
	 * Set once the finishing message is printed, so the message appears only once.
	 */
	private boolean finishing;

	@Test
	public void run() throws Exception {
		// Sends the app's log calls to standard output as they happen.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		if ("off".equals(System.getProperty("network"))) {
			// network=off clears the active network before launch, so the app starts as if
			// offline.
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		// Built from the package's launcher entry, the same intent a home screen would send.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (System.getProperty("pullup") != null) {
			launch.putExtra("data", System.getProperty("pullup"));
		}
		// setup takes the activity through create, start, resume and visibility, as Android would.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
		System.out.println("[host] " + activity.getComponentName().getShortClassName() + " opened");
		// Waits at least 3 s because the tests show the channel init arriving only after a 2 s
		// delay.
		settle(3000);
		// The default script when taps is unset: init, login, game info, pay, exit.
		for (String tap : System.getProperty("taps", "init,login,game info,pay,exit").split(",")) {
			tap = tap.trim();
			System.out.println("[host] tap: " + tap);
			if (BUTTONS.containsKey(tap)) {
				((Button) activity.findViewById(BUTTONS.get(tap))).performClick();
			} else if (tap.equals("back")) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (tap.equals("switch account")) {
				Fgysdk.switchAccount();
			} else if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().equals(tap)) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			} else if (dialog != null && dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().equals(tap)) {
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			} else {
				System.out.println("[host] nothing to tap for " + tap);
			}
			// Zero minimum, so only the 1.5 s quiet rule decides when the step is over.
			settle(0);
		}
		// Exit may already have finished the activity. Otherwise it is taken down through pause,
		// stop and destroy so the app's lifecycle hooks still run.
		if (!activity.isFinishing()) {
			controller.pause().stop().destroy();
		}
		System.out.println("[host] done");
	}

	/** Runs the main looper until the app has been quiet for 1.5 s (after at least minMillis). */
	private void settle(long minMillis) throws InterruptedException {
		// The app is quiet when 1.5 s pass with no new log line and nothing from report. With
		// minMillis 3000 and output stopping at 1 s the loop ends near 3 s, while output at 2.8 s
		// pushes the end to about 4.3 s.
		long start = System.currentTimeMillis();
		long quietSince = start;
		int logs = ShadowLog.getLogs().size();
		while (System.currentTimeMillis() - quietSince < 1500 || System.currentTimeMillis() - start < minMillis) {
			// Runs every task now due on the main looper, including results posted from background
			// AsyncTasks.
			shadowOf(Looper.getMainLooper()).idle();
			if (report() || ShadowLog.getLogs().size() != logs) {
				logs = ShadowLog.getLogs().size();
				quietSince = System.currentTimeMillis();
			}
			// A hard cap of 20 s, so an app that keeps producing output cannot keep this loop
			// going forever.
			if (System.currentTimeMillis() - start > 20000) {
				return;
			}
			// The pause lets background threads such as network requests make progress between
			// polls.
			Thread.sleep(50);
		}
	}

	/** Prints what the user would see since the last call; true when there was something. */
	private boolean report() {
		boolean seen = false;
		// Advances the count to the current toast total, printing the latest toast's text once for
		// each new toast.
		for (; toasts < ShadowToast.shownToastCount(); toasts++, seen = true) {
			System.out.println("[host] toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Compared by identity, so a dialog is printed once, when it first becomes the latest.
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != dialog) {
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			System.out.println("[host] dialog: " + shadowOf(dialog).getMessage() + " ["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
					+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			seen = true;
		}
		// Drains the queue of started activities, printing each one once.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; seen = true) {
			System.out.println("[host] activity started: " + started);
		}
		if (activity.isFinishing() && !finishing) {
			System.out.println("[host] MainActivity finishing");
			finishing = seen = true;
		}
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			System.out.println("[host] process ended");
			// The kill record is cleared after printing, so a later kill is reported again.
			ShadowProcess.clearKilledProcesses();
			seen = true;
		}
		return seen;
	}
}
