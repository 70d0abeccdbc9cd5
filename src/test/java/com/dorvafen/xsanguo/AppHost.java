/*
 * Drives the app the way the device would. launch runs the splash activity, advances the paused
 * main looper past its delay, and builds MainActivity from the intent the splash started. settle
 * then alternates idling the looper with short sleeps while a "Yht" worker runs, so callbacks
 * posted from that worker get delivered. unityMessages reads back from the captured log what the
 * app sent to Unity.
 */
package com.dorvafen.xsanguo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.dorvafen.server.YhtServer;
import com.dorvafen.unisdk.MySplashActivity;
import com.dorvafen.unisdk.UniSDK;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Android's part for the tests and the start example: launches the app as the launcher does
 * and runs the main looper while the game-server workers are busy.
 */
final class AppHost {

	private AppHost() {
	}

	/** Starts the game-server stand-in at the config's Uni_YhtUrl, answering latestVersion. */
	static YhtServer startServer(String latestVersion) throws IOException {
		return YhtServer.start(UniSDK.getInstance().getSDKParams().getString("Uni_YhtUrl"),
				latestVersion);
	}

	/** Starts the splash under the app, waits out its delay and starts the MainActivity it asks for. */
	static ActivityController<MainActivity> launch() {
		MySplashActivity splash = Robolectric.setupActivity(MySplashActivity.class);
		// Robolectric's main looper is paused, so the splash's delayed start happens only when
		// virtual time is advanced.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	/** Runs the main looper until no "Yht" worker thread is alive and nothing is queued (10 s at most). */
	static void settle() {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (workerAlive() && System.currentTimeMillis() < end && pause());
		// This final idle runs whatever the worker posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What Unity got: each message that MainActivity sent as "callback msg". */
	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSDK")) {
			// Only ERROR entries under the "UniSDK" tag count, because that is how the app's
			// messages to Unity appear in the log.
			if (item.type == Log.ERROR)
				messages.add(item.msg);
		}
		return messages;
	}

	private static boolean workerAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("Yht".equals(thread.getName()) && thread.isAlive())
				return true;
		}
		return false;
	}

	private static boolean pause() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}
}
