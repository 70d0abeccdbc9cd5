/*
 * Starts a YhtServer at the configured URL with a chosen latest version, or starts none so that
 * nothing answers. It then launches the app and checks what the start-up version check and login
 * do. The check runs during start-up, and init adds a CheckUpdateComplete true only once that
 * check has passed. The tests therefore count those messages before and after init, and after the
 * player's choice. Login tests read the server's JSON answer back from YhtLoginTask's debug log
 * and compare it with what Unity got.
 */
package com.dorvafen.xsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dorvafen.server.YhtServer;
import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.yht.YhtLoginTask;
import com.zalbetra.quick.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The version check on the game's own server, Unity's init() and the login check, with the
 * server's stand-in up, newer, refusing or down.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCheckTest {

	/**
	 * Set per test and stopped after it, so a running server cannot answer the next test.
	 */
	private YhtServer server;

	private void startServer(String latestVersion) throws Exception {
		server = AppHost.startServer(latestVersion);
	}

	@After
	public void stopServer() {
		// serverDownFailsTheVersionCheck starts no server, and loginRefusedOrServerDownIsToasted
		// stops its own and clears the field, so this check avoids a second stop.
		if (server != null)
			server.stop();
	}

	/** How many CheckUpdateComplete "true" Unity got (onCreate always sends one). */
	private static int checkUpdateCompletes() {
		int count = 0;
		for (String message : AppHost.unityMessages()) {
			if (message.equals("CheckUpdateComplete true"))
				count++;
		}
		return count;
	}

	/** The JSON the server answered to the app's last login check, from YhtLoginTask's log. */
	private static JSONObject lastLoginAnswer() throws Exception {
		String answer = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSDK")) {
			// Only DEBUG lines starting with "Yht login " carry the answer, which follows " -> ".
			// The loop keeps the last such line.
			if (item.type == Log.DEBUG && item.msg.startsWith("Yht login "))
				answer = item.msg.substring(item.msg.indexOf(" -> ") + 4);
		}
		return new JSONObject(answer);
	}

	@Test
	public void sameVersionCheckedBeforeInitIsSentByInit() throws Exception {
		startServer(UniSDK.getInstance().getGameVersion());
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		// With the same version, the check passes during start-up, sends one CheckUpdateComplete
		// and shows no dialog.
		assertEquals(1, checkUpdateCompletes());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		activity.init();
		// init after a passed check sends the second message at once, with no settle needed.
		assertEquals(2, checkUpdateCompletes());
	}

	@Test
	public void newerVersionOffersUpdateAndLaterGoesOnAfterInit() throws Exception {
		// 1.0.1 is newer than the app's 1.0.0, the version that StartTest's request URL carries,
		// so the dialog appears.
		startServer("1.0.1");
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.update_title),
				shadowOf(dialog).getTitle().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The server's download URL is Uni_YhtUrl/download/<version>, and update_imme opens it as
		// a VIEW intent.
		assertEquals(UniSDK.getInstance().getSDKParams().getString("Uni_YhtUrl")
				+ "/download/1.0.1", view.getDataString());

		// init() comes first: the check is still waiting on the player, so nothing more is sent.
		activity.init();
		// The count is still 1, because the positive button does not let the game go on.
		assertEquals(1, checkUpdateCompletes());
		assertEquals(activity.getString(R.string.update_later),
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.settle();
		// Only the later button calls onVersionOK, and that call now sends the message init was
		// waiting for.
		assertEquals(2, checkUpdateCompletes());
	}

	@Test
	public void serverDownFailsTheVersionCheck() throws Exception {
		// No server is started, so the request gets no answer and the app toasts
		// version_check_fail.
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();
		assertEquals(activity.getString(R.string.version_check_fail),
				ShadowToast.getTextOfLatestToast());

		activity.init();
		// A failed check never passes, so init adds nothing to the start-up message.
		assertEquals(1, checkUpdateCompletes());
	}

	@Test
	public void loginIsCheckedOnTheServer() throws Exception {
		startServer(UniSDK.getInstance().getGameVersion());
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();

		activity.login();
		AppHost.settle();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		assertEquals(activity.getString(R.string.login_wait),
				shadowOf((ProgressDialog) wait).getMessage().toString());
		// The wait dialog was shown during the server call and is dismissed once the answer
		// arrives.
		assertFalse(wait.isShowing());
		assertEquals(activity.getString(R.string.login_success),
				ShadowToast.getTextOfLatestToast());

		String sent = null;
		String channelLogin = null;
		// Keeps the last message of each kind: the Unity login payload and the channel's login
		// result.
		for (String message : AppHost.unityMessages()) {
			if (message.startsWith("OnMFPlatformLoginSuc "))
				sent = message.substring("OnMFPlatformLoginSuc ".length());
			if (message.startsWith("The result is "))
				channelLogin = message.substring("The result is ".length());
		}
		JSONObject json = new JSONObject(sent);
		JSONObject guest = new JSONObject(channelLogin);
		JSONObject answer = lastLoginAnswer();
		// The sign is 40 lowercase hex digits and equals the server's token, so the app passes the
		// token on unchanged.
		assertTrue(json.getString("sign").matches("[0-9a-f]{40}"));
		assertEquals(answer.getString("token"), json.getString("sign"));
		assertEquals(answer.getString("time"), json.getString("time"));
		// The stand-in signs in the guest with its uid as both sid and username.
		assertEquals(guest.getString("username"), guest.getString("sid"));
		// username joins the channel and the guest name with an underscore, while channel_username
		// keeps the bare name.
		assertEquals(guest.getString("channel") + "_" + guest.getString("username"),
				json.getString("username"));
		assertEquals(guest.getString("username"), json.getString("channel_username"));
	}

	@Test
	public void loginRefusedOrServerDownIsToasted() throws Exception {
		startServer(UniSDK.getInstance().getGameVersion());
		MainActivity activity = AppHost.launch().get();
		AppHost.settle();

		// A channel result the server refuses. Its answer carries state 0, and the toast shows the
		// server's msg unchanged.
		YhtLoginTask.login(activity, new LoginResult(1, "",
				String.valueOf(activity.getChannel()), "u", "", "", "", ""));
		AppHost.settle();
		JSONObject refusal = lastLoginAnswer();
		assertEquals(0, refusal.getInt("state"));
		assertEquals(refusal.getString("msg"), ShadowToast.getTextOfLatestToast());

		// The server is stopped mid-test and the field cleared, so the @After hook does not stop
		// it twice.
		server.stop();
		server = null;
		activity.login();
		AppHost.settle();
		assertEquals(activity.getString(R.string.network_fail),
				ShadowToast.getTextOfLatestToast());
		// Neither failure ever reached Unity as a successful login.
		for (String message : AppHost.unityMessages())
			assertFalse(message, message.startsWith("OnMFPlatformLoginSuc"));
	}
}
