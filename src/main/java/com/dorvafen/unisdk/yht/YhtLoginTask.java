/*
 * Sends a channel login to the game's server for checking and reports the outcome through UniSDK.
 * The URL is built on the calling thread, while the request and parsing run on a new thread, so
 * every result reaches the listener from that thread.
 */
package com.dorvafen.unisdk.yht;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.QiKeSDK;
import com.dorvafen.unisdk.UniSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a channel login on the game's own server (the config's Uni_YhtUrl).
 */
public class YhtLoginTask {

	/**
	 * Sends the login's app id, channel, sid, username and expansion to GET {Uni_YhtUrl}/login on
	 * the worker thread "Yht". State 1 goes to UniSDK.onYhtResult(loginResult, result), state 0 to
	 * UniSDK.onResult(29, the server's message); no answer or an answer that isn't the expected
	 * JSON goes to UniSDK.onResult(0, reason).
	 */
	public static void login(Activity activity, final LoginResult loginResult) {
		// Each value is percent-encoded by Uri.encode, so a username "a b&c" is sent as a%20b%26c
		// and cannot break the query.
		final String url = UniSDK.getInstance().getSDKParams().getString("Uni_YhtUrl")
				+ "/login?appid=" + UniSDK.getInstance().getAppID()
				+ "&channel=" + Uri.encode(loginResult.getChannel())
				+ "&sid=" + Uri.encode(loginResult.getSid())
				+ "&username=" + Uri.encode(loginResult.getUsername())
				+ "&expansion=" + Uri.encode(loginResult.getExpansion());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer = QiKeSDK.executeHttpGet(url);
				Log.d("UniSDK", "Yht login " + url + " -> " + answer);
				if (answer == null) {
					UniSDK.getInstance().onResult(0, "login check: no answer");
					return;
				}
				try {
					JSONObject json = new JSONObject(answer);
					// A missing or non-integer state throws JSONException and is reported as a bad
					// answer. Any state other than 1, not only 0, is taken as a refusal.
					if (json.getInt("state") == 1) {
						// All four fields must be present; otherwise the JSONException path
						// reports a bad answer and no partial result is sent.
						UniSDK.getInstance().onYhtResult(loginResult,
								new YhtLoginResult(json.getString("username"),
										json.getString("channel_username"),
										json.getString("token"),
										json.getString("time")));
					} else {
						// A refusal without msg also throws and ends as onResult(0, ...).
						UniSDK.getInstance().onResult(29, json.getString("msg"));
					}
				} catch (JSONException e) {
					Log.e("UniSDK", "Yht login: bad answer " + answer, e);
					UniSDK.getInstance().onResult(0, "login check: bad answer");
				}
			}
		}, "Yht").start();
	}
}
