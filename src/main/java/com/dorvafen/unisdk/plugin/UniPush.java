/*
 * Routes the game's push calls to the current push plugin. Each method goes through getPush, which
 * looks the plugin up in UniSDK afresh and logs the method's name when none fits, so the warning
 * shows which call was dropped.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.Constants;
import com.dorvafen.unisdk.IPlugin;
import com.dorvafen.unisdk.IPush;
import com.dorvafen.unisdk.UniSDK;

/**
 * Hands push calls to the push plugin UniSDK created for the current activity. Without one each
 * call is logged and does nothing.
 */
public class UniPush {
	private static UniPush instance;

	private UniPush() {
	}

	/**
	 * The one wrapper; never null.
	 */
	public static UniPush getInstance() {
		if (instance == null)
			instance = new UniPush();
		return instance;
	}

	/**
	 * Answers null both for a missing plugin and for one that is not an IPush, so callers must
	 * check.
	 */
	private IPush getPush(String call) {
		IPlugin plugin = UniSDK.getInstance().getPlugin(Constants.PLUGIN_TYPE_PUSH);
		if (plugin instanceof IPush)
			return (IPush) plugin;
		Log.w("UniSDK", "no push plugin for " + call);
		return null;
	}

	/**
	 * Registers the alias the pushes are sent to.
	 */
	public void addAlias(String alias) {
		IPush push = getPush("addAlias");
		if (push != null)
			push.addAlias(alias);
	}

	/**
	 * Starts receiving pushes.
	 */
	public void startPush() {
		IPush push = getPush("startPush");
		if (push != null)
			push.startPush();
	}

	/**
	 * Schedules the local notification the JSON describes.
	 */
	public void scheduleNotification(String jsonData) {
		IPush push = getPush("scheduleNotification");
		if (push != null)
			push.scheduleNotification(jsonData);
	}
}
