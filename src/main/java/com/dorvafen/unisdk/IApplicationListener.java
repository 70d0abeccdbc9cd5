/*
 * UniSDK calls each proxy in config order: onProxyAttachBaseContext during attach, then the other
 * three as the application reports its events.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy that UniSDK creates from the config's Uni_ApplicationProxy.
 */
public interface IApplicationListener {

	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);

	void onProxyTerminate();
}
