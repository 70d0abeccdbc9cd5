/*
 * Holds the game's current Activity in a static field shared across the app, and sends error
 * messages to Android's log under one fixed tag.
 */
package com.dorvafen.xsanguo;

import android.app.Activity;
import android.util.Log;

/**
 * Shared state and logging for the game's side of the app.
 */
public class XSanguoUtils {

	/** The game's activity, set by MainActivity.onCreate; null before then. */
	public static Activity activity;

	/**
	 * Logs the message as an error under the tag "UniSDK_XSG". Does not fail.
	 */
	public static void error(String message) {
		Log.e("UniSDK_XSG", message);
	}
}
