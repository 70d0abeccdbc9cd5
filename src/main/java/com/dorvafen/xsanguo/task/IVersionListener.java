package com.dorvafen.xsanguo.task;

/**
 * Hears that the game may go on after VersionCheck.checkVersion.
 */
public interface IVersionListener {

	/** The app is up to date, or the player chose to update later. */
	void onVersionOK();
}
