/*
 * Routes the game's account calls to the current user plugin. Every method goes through getUser,
 * which looks the plugin up in UniSDK anew, so calls after a later init reach that activity's
 * plugin. When no plugin fits, getUser logs the method's name, the void methods do nothing, and
 * the two boolean ones answer false.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.Constants;
import com.dorvafen.unisdk.IPlugin;
import com.dorvafen.unisdk.IUser;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.UserExtraData;

/**
 * Hands each user call to the user plugin UniSDK created for the current activity. Without one,
 * the call is logged and isSupport and exit answer false.
 */
public class UniUser {
	private static final String TAG = "UniSDK";
	private static UniUser instance;

	private UniUser() {
	}

	/**
	 * The one wrapper; never null.
	 */
	public static UniUser getInstance() {
		if (instance == null)
			instance = new UniUser();
		return instance;
	}

	/**
	 * Answers null alike for a missing plugin and for one that is not an IUser.
	 */
	private IUser getUser(String call) {
		IPlugin plugin = UniSDK.getInstance().getPlugin(Constants.PLUGIN_TYPE_USER);
		if (plugin instanceof IUser)
			return (IUser) plugin;
		// The call name in the log shows which request was dropped.
		Log.w(TAG, "no user plugin for " + call);
		return null;
	}

	/**
	 * Whether the plugin supports the IUser.FT_* function; false without a user plugin.
	 */
	public boolean isSupport(int functionType) {
		IUser user = getUser("isSupport");
		// Short-circuits, so a missing plugin answers false without any call into it.
		return user != null && user.isSupport(functionType);
	}

	/**
	 * Starts the channel's login.
	 */
	public void login() {
		IUser user = getUser("login");
		if (user != null)
			user.login();
	}

	/**
	 * Logs out and starts a new login (IUser.switchLogin).
	 */
	public void switchAccount() {
		IUser user = getUser("switchAccount");
		// The game's name switchAccount maps to the plugin's switchLogin.
		if (user != null)
			user.switchLogin();
	}

	/**
	 * Logs the user out.
	 */
	public void logout() {
		IUser user = getUser("logout");
		if (user != null)
			user.logout();
	}

	/**
	 * Opens the channel's user center.
	 */
	public void enterUserCenter() {
		IUser user = getUser("enterUserCenter");
		if (user != null)
			user.enterUserCenter();
	}

	/**
	 * Starts the channel's login with custom parameters.
	 */
	public void loginCustom(String params) {
		IUser user = getUser("loginCustom");
		if (user != null)
			user.loginCustom(params);
	}

	/**
	 * Starts a Facebook login through the channel.
	 */
	public void loginFacebook() {
		IUser user = getUser("loginFacebook");
		if (user != null)
			user.loginFacebook();
	}

	/**
	 * Hands the role data to the channel.
	 */
	public void submitExtraData(UserExtraData data) {
		IUser user = getUser("submitExtraData");
		if (user != null)
			user.submitExtraData(data);
	}

	/**
	 * Starts the channel's exit flow; true when the channel has one, false otherwise or without a
	 * user plugin, so the game shows its own exit dialog.
	 */
	public boolean exit() {
		IUser user = getUser("exit");
		return user != null && user.exit();
	}
}
