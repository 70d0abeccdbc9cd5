/*
 * Routes the game's pay call to the current pay plugin. The plugin is looked up in UniSDK on every
 * call, so one rebuilt by a later init is used.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.Constants;
import com.dorvafen.unisdk.IPay;
import com.dorvafen.unisdk.IPlugin;
import com.dorvafen.unisdk.PayParams;
import com.dorvafen.unisdk.UniSDK;

/**
 * Hands payments to the pay plugin UniSDK created for the current activity.
 */
public class UniPay {
	private static UniPay instance;

	private UniPay() {
	}

	/**
	 * The one wrapper; never null.
	 */
	public static UniPay getInstance() {
		if (instance == null)
			instance = new UniPay();
		return instance;
	}

	/**
	 * Hands the order to the pay plugin; without one it is logged and dropped.
	 */
	public void pay(PayParams params) {
		IPlugin plugin = UniSDK.getInstance().getPlugin(Constants.PLUGIN_TYPE_PAY);
		// instanceof is false for null too, so a missing plugin and a plugin of the wrong type
		// both end in the warning.
		if (plugin instanceof IPay)
			((IPay) plugin).pay(params);
		else
			Log.w("UniSDK", "no pay plugin for pay");
	}
}
