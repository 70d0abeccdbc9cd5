/*
 * Builds the version request URL from the UniSDK config on the calling thread. It then fetches and
 * parses the answer on a new thread named "Yht", and hands the listener either a YhtResponse or a
 * failure reason.
 */
package com.dorvafen.xsanguo.task;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.dorvafen.unisdk.QiKeSDK;
import com.dorvafen.unisdk.UniSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the game's own server (the config's Uni_YhtUrl) for the current version.
 */
public class YhtService {

	/**
	 * Sends the app id, channel and app version to GET {Uni_YhtUrl}/version on the worker thread
	 * "Yht", and answers listener.onYhtResponse with the server's version and URL on that thread.
	 * No answer, or an answer that isn't the expected JSON, goes to listener.onYhtFailed(reason).
	 */
	public static void submit(Activity activity, final IYhtResponseListener listener) {
		// Only the version is URL-encoded; the base URL, app id and channel go in as they stand.
		// The URL is fixed before the thread starts, so the worker reads only the final string.
		final String url = UniSDK.getInstance().getSDKParams().getString("Uni_YhtUrl")
				+ "/version?appid=" + UniSDK.getInstance().getAppID()
				+ "&channel=" + UniSDK.getInstance().getSDKChannel()
				+ "&version=" + Uri.encode(UniSDK.getInstance().getGameVersion());
		// AppHost.settle looks for the thread name "Yht" to know that a request is still running.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer = QiKeSDK.executeHttpGet(url);
				Log.d("UniSDK", "Yht version " + url + " -> " + answer);
				if (answer == null) {
					listener.onYhtFailed("no answer from " + url);
					return;
				}
				YhtResponse response;
				try {
					JSONObject json = new JSONObject(answer);
					// getString throws JSONException when either key is missing, so a partial
					// answer fails the same way as unparsable text.
					response = new YhtResponse(json.getString("version"), json.getString("url"));
				} catch (JSONException e) {
					listener.onYhtFailed("bad answer: " + answer);
					return;
				}
				// This call sits outside the try, so an exception thrown by the listener is never
				// reported as a bad answer.
				listener.onYhtResponse(response);
			}
		}, "Yht").start();
	}
}
