/*
 * Routes the game's update check to the current update plugin and passes its boolean answer back.
 * The plugin is looked up in UniSDK on every call.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.Constants;
import com.dorvafen.unisdk.IPlugin;
import com.dorvafen.unisdk.IUpdate;
import com.dorvafen.unisdk.UniSDK;

/**
 * Hands the app-update check to the update plugin UniSDK created for the current activity.
 */
public class UniUpdate {
	private static UniUpdate instance;

	private UniUpdate() {
	}

	/**
	 * The one wrapper; never null.
	 */
	public static UniUpdate getInstance() {
		if (instance == null)
			instance = new UniUpdate();
		return instance;
	}

	/**
	 * Starts the plugin's update check and answers what it answers; false, logged, without an
	 * update plugin.
	 */
	public boolean update() {
		IPlugin plugin = UniSDK.getInstance().getPlugin(Constants.PLUGIN_TYPE_UPDATE);
		// instanceof also rejects null, so a missing plugin reaches the warning and false.
		if (plugin instanceof IUpdate)
			return ((IUpdate) plugin).update();
		Log.w("UniSDK", "no update plugin for update");
		return false;
	}
}
