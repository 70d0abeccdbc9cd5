/*
 * Routes the game's share calls to the current share plugin. Unlike the other wrappers,
 * getInstance itself answers null while no share plugin exists, so callers must check it. The
 * methods still look the plugin up on each call, because a later init may have removed or replaced
 * it.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.Constants;
import com.dorvafen.unisdk.IPlugin;
import com.dorvafen.unisdk.IShare;
import com.dorvafen.unisdk.ShareParams;
import com.dorvafen.unisdk.UniSDK;

/**
 * Hands share calls to the share plugin UniSDK created for the current activity.
 */
public class UniShare {
	/**
	 * Created eagerly once; getInstance only decides whether to hand it out.
	 */
	private static final UniShare instance = new UniShare();

	private UniShare() {
	}

	/**
	 * The wrapper, or null when the current activity has no share plugin.
	 */
	public static UniShare getInstance() {
		return getShare() == null ? null : instance;
	}

	private static IShare getShare() {
		IPlugin plugin = UniSDK.getInstance().getPlugin(Constants.PLUGIN_TYPE_SHARE);
		return plugin instanceof IShare ? (IShare) plugin : null;
	}

	/**
	 * Shares through the plugin's own choice of platform; logged and dropped without a plugin.
	 */
	public void share(ShareParams params) {
		IShare share = getShare();
		if (share != null)
			share.share(params);
		else
			Log.w("UniSDK", "no share plugin for share");
	}

	/**
	 * Shares to the named platform; logged and dropped without a plugin.
	 */
	public void shareTo(String platform, ShareParams params) {
		IShare share = getShare();
		if (share != null)
			share.shareTo(platform, params);
		else
			Log.w("UniSDK", "no share plugin for shareTo");
	}

	/**
	 * The platforms the plugin can share to; empty without a plugin.
	 */
	public String[] supportPlatforms() {
		IShare share = getShare();
		// An empty array, not null, so callers can iterate without a check.
		return share == null ? new String[0] : share.supportPlatforms();
	}
}
