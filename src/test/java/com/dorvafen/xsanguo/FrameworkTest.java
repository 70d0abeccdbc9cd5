/*
 * Calls MainActivity's framework entry points with the arguments Unity would pass, and judges each
 * call only by its traces: messages to Unity read from the log, lines logged under QuickSDK and
 * UniSDK, toasts and dialogs. Each test launches and settles the app first, so start-up output is
 * already logged, and unityAfter slices off only what one call added. Each malformed input is
 * paired with a valid one, to show that bad input produces nothing downstream.
 */
package com.dorvafen.xsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dorvafen.server.YhtServer;
import com.dorvafen.unisdk.QiKePay;
import com.dorvafen.unisdk.UniSDK;
import com.zalbetra.quick.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The unisdk framework's calls, made as the Unity scripts make them. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * A complete order. The pay test removes extension from a copy to get JSON that lacks one
	 * field, and checks the logged order line against these values.
	 */
	private static final String PAY = "{\"productId\":\"p6\",\"productFullName\":\"60元宝\",\"sdkUserID\":\"u1\","
			+ "\"price\":6,\"buyNum\":1,\"coinNum\":60,\"serverId\":\"3\",\"serverName\":\"S3\",\"roleId\":\"r9\","
			+ "\"roleName\":\"关羽\",\"roleLevel\":12,\"vip\":\"2\",\"extension\":\"CP-1001\"}";

	/**
	 * Role data with roleLevel as a string. Replacing "12" with "twelve" makes the level
	 * non-numeric, while the valid form is expected in QuickSDK's log with level 12 and server 3.
	 */
	private static final String ROLE = "{\"dataType\":2,\"roleID\":\"r9\",\"roleName\":\"关羽\",\"roleLevel\":\"12\","
			+ "\"serverID\":3,\"serverName\":\"S3\",\"roleCreateTime\":\"1700000000\",\"roleLevelUpTime\":\"1700000100\"}";

	/** Log lines of the tag that start with the prefix. */
	private static List<String> logs(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix))
				found.add(item.msg);
		}
		return found;
	}

	/** What Unity got from the call, without onLoginResult's "The result is" lines. */
	private static List<String> unityAfter(Runnable call) {
		// Counting before the call lets earlier messages, such as those from start-up, be skipped
		// by index.
		int from = AppHost.unityMessages().size();
		call.run();
		// settle waits for worker-thread callbacks, so asynchronous messages land inside the
		// slice.
		AppHost.settle();
		List<String> all = AppHost.unityMessages();
		List<String> messages = new ArrayList<String>(all.subList(from, all.size()));
		messages.removeIf(message -> message.startsWith("The result is"));
		return messages;
	}

	@Test
	public void switchAccountLogsOutAndInAgainAndLogoutTellsUnity() throws Exception {
		// The server answers the app's own version, so no update dialog stands in the way of
		// login.
		YhtServer server = AppHost.startServer(UniSDK.getInstance().getGameVersion());
		try {
			MainActivity activity = AppHost.launch().get();
			AppHost.settle();
			List<String> login = unityAfter(activity::login);
			assertEquals(1, login.size());
			assertTrue(login.get(0), login.get(0).startsWith("OnMFPlatformLoginSuc "));

			List<String> switched = unityAfter(activity::switchAccount);
			assertEquals(2, switched.size());
			assertEquals("OnUserLogout ", switched.get(0));
			assertTrue(switched.get(1), switched.get(1).startsWith("OnMFPlatformLoginSuc "));
			// The second login yields a different payload, so the switch does not resend the first
			// session.
			assertNotEquals(login.get(0), switched.get(1));
			assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());

			// Logout alone sends only the logout message, whose argument is empty.
			assertEquals(List.of("OnUserLogout "), unityAfter(activity::logout));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payHandsTheOrderToQuickSdkAndBadParamsToastChargeFail() throws Exception {
		// No server is started, so the start-up version check fails with a toast. The resets
		// before each call keep that toast out of the assertions.
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		String chargeFail = activity.getString(R.string.charge_fail);
		JSONObject missing = new JSONObject(PAY);
		missing.remove("extension");
		// Both unparsable text and valid JSON lacking extension must toast charge_fail and send no
		// order.
		for (String bad : new String[] { "not json", missing.toString() }) {
			ShadowToast.reset();
			activity.showPayUI(bad);
			AppHost.settle();
			// The input is the assertion message, so a failure shows which case broke.
			assertEquals(bad, chargeFail, ShadowToast.getTextOfLatestToast());
		}
		assertEquals(List.of(), logs("QuickSDK", "pay order"));

		ShadowToast.reset();
		activity.showPayUI(PAY);
		AppHost.settle();
		assertEquals(List.of("pay order CP-1001: p6 60元宝 x1, amount 6, role r9"), logs("QuickSDK", "pay order"));
		// The order reached QuickSDK and its result came back through onResult 11, logged under
		// UniSDK. shownToastCount 0 shows that this result raises no toast.
		assertEquals(List.of("onResult 11 pay failed.code:未支付"), logs("UniSDK", "onResult 11"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void roleDataReachesQuickSdkAndBadJsonSendsNothing() throws Exception {
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		// Both truncated JSON and a non-numeric level must be dropped before anything reaches
		// QuickSDK.
		activity.submitExtraData("{\"dataType\":2,\"roleID\":");
		activity.submitExtraData(ROLE.replace("\"12\"", "\"twelve\""));
		AppHost.settle();
		assertEquals(List.of(), logs("QuickSDK", "setGameRoleInfo"));

		activity.submitExtraData(ROLE);
		AppHost.settle();
		// The string level and the numeric server id both arrive as plain values.
		assertEquals(List.of("setGameRoleInfo role r9 关羽 level 12 server 3 S3"), logs("QuickSDK", "setGameRoleInfo"));
	}

	@Test
	public void exitAsksWithTheGamesDialogAndUserFunctionsStayQuiet() throws Exception {
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		// Exit is supported but the user center is not, so the calls below are expected to do
		// nothing.
		assertTrue(activity.isSupportExit());
		assertFalse(activity.isSupportUserCenter());

		// Comparing QuickSDK log counts before and after shows that the user-center and
		// custom-login calls reach neither Unity nor QuickSDK.
		int quick = ShadowLog.getLogsForTag("QuickSDK").size();
		assertEquals(List.of(), unityAfter(() -> {
			activity.enterUserCenter();
			activity.loginCustom("phone");
			activity.loginFacebook();
		}));
		assertEquals(quick, ShadowLog.getLogsForTag("QuickSDK").size());

		activity.exitSDK();
		AppHost.settle();
		// exitSDK only shows the game's own dialog. QuickSDK's exit is not logged, and the
		// activity is not finishing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals(List.of(), logs("QuickSDK", "exit"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void configDeviceInfoAndPluginsByName() throws Exception {
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		// App id, channel and channel name come from the config, and a missing integer key reads
		// as null, not 0.
		assertEquals(45, activity.getAppId());
		assertEquals(7, activity.getChannel());
		assertEquals("quicksdk", activity.getChannelName());
		assertNull(UniSDK.getInstance().getSDKParams().getInt("Uni_NoSuchKey"));

		JSONObject debug = new JSONObject(activity.getDebugInfo());
		assertTrue(debug.getLong("totalMemory") > 0);
		// Only bounds are checked because the values vary: usedMemory lies within totalMemory, and
		// currAppMemory only has to be present.
		assertTrue(debug.getLong("usedMemory") > 0 && debug.getLong("usedMemory") <= debug.getLong("totalMemory"));
		assertTrue(debug.has("currAppMemory"));

		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("3c:5a:b4:01:02:03");
		shadowOf(wifi).setConnectionInfo(info);
		// The MAC address is read from the WifiManager's connection info, which is set here
		// through its shadow.
		assertEquals("3c:5a:b4:01:02:03", activity.getMacAddr());

		Object pay = activity.getPlugin("com.dorvafen.unisdk.QiKePay");
		assertTrue(pay instanceof QiKePay);
		// getPlugin builds a new instance per call, and answers null for a class that does not
		// exist.
		assertNotSame(pay, activity.getPlugin("com.dorvafen.unisdk.QiKePay"));
		assertNull(activity.getPlugin("com.dorvafen.unisdk.NoSuchPlugin"));
	}

	@Test
	public void updatePushAndShareAnswerNoWithoutTheirPlugins() {
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		// Only the absence of plugins is checked. CheckAppUpdate and supportShare answer false,
		// and the push calls log "no push plugin for " lines, three in all once both have run.
		assertFalse(activity.CheckAppUpdate());
		activity.startPush("r9");
		activity.scheduleNotification("{\"title\":\"体力已满\",\"time\":60}");
		assertEquals(3, logs("UniSDK", "no push plugin for ").size());
		assertFalse(activity.supportShare(""));
	}
}
