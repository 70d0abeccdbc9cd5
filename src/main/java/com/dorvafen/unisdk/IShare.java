/*
 * Share plugin type driven by UniShare; supportPlatforms lists the names shareTo accepts.
 */
package com.dorvafen.unisdk;

public interface IShare extends IPlugin {

	void share(ShareParams params);

	void shareTo(String platform, ShareParams params);

	String[] supportPlatforms();
}
