/*
 * Push plugin type driven by UniPush: an alias, start, and local notifications described as JSON.
 */
package com.dorvafen.unisdk;

public interface IPush extends IPlugin {

	void addAlias(String alias);

	void startPush();

	void scheduleNotification(String jsonData);
}
