/*
 * Checks the app's start through the logs it leaves: the init result, the version request URL and
 * the messages sent to Unity. It also checks the lifecycle calls forwarded to QuickSDK, in order,
 * and the channel handed to Bugly.
 */
package com.dorvafen.xsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvafen.server.YhtServer;
import com.dorvafen.unisdk.UniApplication;
import com.dorvafen.unisdk.UniSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start, the lifecycle reaching QuickSDK, and crash reporting. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startGame() throws Exception {
		YhtServer server = AppHost.startServer(UniSDK.getInstance().getGameVersion());
		try {
			ActivityController<MainActivity> controller = AppHost.launch();
			AppHost.settle();
			// MainActivity becomes Unity's current activity during start-up.
			assertSame(controller.get(), UnityPlayer.currentActivity);
			assertTrue(logged("UniSDK", "onResult 1 init success"));
			// The version was asked from the game server, which answered the app's own.
			assertTrue(logged("UniSDK", "Yht version " + UniSDK.getInstance().getSDKParams()
					.getString("Uni_YhtUrl") + "/version?appid=45&channel=7&version=1.0.0 -> "));
			assertEquals(0, ShadowToast.shownToastCount());
			// There is exactly one message, so a matching version brings no update prompt and
			// nothing else reaches Unity at start.
			assertEquals(Arrays.asList("CheckUpdateComplete true"), AppHost.unityMessages());
		} finally {
			server.stop();
		}
	}

	@Test
	public void lifecycleReachesQuickSDK() {
		ActivityController<MainActivity> controller = AppHost.launch();
		// Clearing the log drops the start-up calls, so only the calls driven below are compared.
		ShadowLog.clear();
		// restart brings onRestart and then onStart before onResume, and the expected list mirrors
		// that order.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		controller.get().onActivityResult(1, 0, null);
		// The expected list has no entry for onBackPressed, so it forwards nothing to QuickSDK.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK"))
			calls.add(item.msg);
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
				"onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), calls);
	}

	@Test
	public void crashReportingStartsBuglyWithTheChannel() {
		// The config holds no Bugly app id, so Bugly refused at the start.
		assertTrue(logged("CrashReport", "init arg 'crashReportAppID' should not be null!"));
		// Since the start failed, Bugly was given no channel and reports "unknown".
		assertEquals("unknown", CrashReport.getAppChannel());
		// Given one (and a server on this machine), the proxy starts it with the channel name.
		CrashReport.setServerUrl("http://127.0.0.1:9/");
		UniSDK.getInstance().getSDKParams().put("", "0123456789");
		try {
			((UniApplication) RuntimeEnvironment.getApplication()).onCreate();
			// Running the application's onCreate again repeats Bugly's start, now with the channel
			// name from the config.
			assertEquals("quicksdk", CrashReport.getAppChannel());
		} finally {
			// The finally block closes Bugly even when the check fails, so later tests do not
			// inherit a running Bugly.
			CrashReport.closeBugly();
		}
	}

	/**
	 * True when any entry under the tag begins with start. It is used for log lines whose endings
	 * vary.
	 */
	private static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start))
				return true;
		}
		return false;
	}
}
