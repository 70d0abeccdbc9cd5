/*
 * Keeps the SDK's process-wide state in one lazily created instance and routes all traffic through
 * it. onApplicationAttachBaseContext must come first: it loads the config and builds the
 * application proxies that the later onApplication* calls fan out to. init then builds the
 * activity's plugins from the same config, and the Uni* wrappers fetch them with getPlugin.
 * Activity events go to the activity callback and results go to the listener; each forwarder does
 * nothing while its target is unset.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorvafen.unisdk.yht.YhtLoginResult;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The hub of the SDK: loads the config from assets/unisdk.properties, runs the application
 * proxies, creates the channel's plugins for the activity, forwards the activity lifecycle to the
 * activity callback and hands every result to the listener.
 */
public class UniSDK {
	private static final String TAG = "UniSDK";
	private static final String CONFIG_FILE = "unisdk.properties";

	/**
	 * Created by getInstance on first use and then kept for the life of the process.
	 */
	private static UniSDK instance;

	private Application application;
	/**
	 * Starts empty, so getters called before onApplicationAttachBaseContext find no keys instead
	 * of a null field.
	 */
	private SDKParams sdkParams = new SDKParams();
	/**
	 * Empty until attach, so onApplicationCreate and the other proxy calls loop over nothing when
	 * they come earlier.
	 */
	private List<IApplicationListener> proxies = new ArrayList<IApplicationListener>();
	private Activity context;
	private IUniSDKListener listener;
	private IActivityCallback activityCallback;
	/**
	 * Keyed by Constants.PLUGIN_TYPE_* number and rebuilt by each init.
	 */
	private Map<Integer, IPlugin> plugins = new HashMap<Integer, IPlugin>();

	private UniSDK() {
	}

	/**
	 * The one instance, created on first call.
	 */
	public static UniSDK getInstance() {
		if (instance == null)
			instance = new UniSDK();
		return instance;
	}

	/**
	 * Keeps the application, loads the config into SDKParams, creates the application proxies
	 * named by Uni_ApplicationProxy and calls their onProxyAttachBaseContext. A config that cannot
	 * be read leaves the params empty; a proxy that cannot be created is logged and skipped.
	 */
	public void onApplicationAttachBaseContext(Application application, Context base) {
		this.application = application;
		// Each attach replaces the params as a whole.
		sdkParams = loadConfig(application);
		// A new list, so a second attach neither keeps nor calls the proxies of the first.
		proxies = new ArrayList<IApplicationListener>();
		String names = sdkParams.getString("Uni_ApplicationProxy");
		if (names != null) {
			// Comma-separated class names, each trimmed. "a.B, c.D" gives two proxies, while the
			// empty entry in "a.B,,c.D" fails Class.forName and is only logged.
			for (String name : names.split(",")) {
				try {
					// Needs a no-argument constructor this class can reach. A missing class, an
					// inaccessible constructor or a class that is not an IApplicationListener
					// throws and is caught below.
					proxies.add((IApplicationListener) Class.forName(name.trim())
							.getDeclaredConstructor().newInstance());
				} catch (Exception e) {
					Log.e(TAG, "cannot create application proxy " + name, e);
				}
			}
		}
		// All proxies exist before any is attached. They are attached in config order, and the
		// later onApplication* calls keep that order.
		for (IApplicationListener proxy : proxies) {
			proxy.onProxyAttachBaseContext(base);
		}
	}

	private static SDKParams loadConfig(Context context) {
		SDKParams params = new SDKParams();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			try {
				Properties props = new Properties();
				props.load(in);
				for (String key : props.stringPropertyNames()) {
					// Trimmed because Properties keeps trailing spaces in a value, which would
					// break class names and numbers.
					params.put(key, props.getProperty(key).trim());
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// A missing asset or an unreadable stream leaves the empty params made above.
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
		return params;
	}

	/**
	 * Calls onProxyCreate on each application proxy.
	 */
	public void onApplicationCreate(Application application) {
		for (IApplicationListener proxy : proxies) {
			proxy.onProxyCreate();
		}
	}

	/**
	 * Calls onProxyConfigurationChanged on each application proxy.
	 */
	public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
		for (IApplicationListener proxy : proxies) {
			proxy.onProxyConfigurationChanged(newConfig);
		}
	}

	/**
	 * Calls onProxyTerminate on each application proxy.
	 */
	public void onApplicationTerminated() {
		for (IApplicationListener proxy : proxies) {
			proxy.onProxyTerminate();
		}
	}

	/**
	 * The application kept by onApplicationAttachBaseContext, or null before it.
	 */
	public Application getApplication() {
		return application;
	}

	/**
	 * The loaded config; empty when it could not be read.
	 */
	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * The config's Uni_AppID, or 0 when it is missing.
	 */
	public int getAppID() {
		return getConfigInt("Uni_AppID");
	}

	/**
	 * The config's channel number Uni_Channel, or 0 when it is missing.
	 */
	public int getSDKChannel() {
		return getConfigInt("Uni_Channel");
	}

	private int getConfigInt(String key) {
		// A missing key answers 0 without calling getInt.
		return sdkParams.contains(key) ? sdkParams.getInt(key) : 0;
	}

	/**
	 * The config's Uni_ChannelName, or null when it is missing.
	 */
	public String getCurrChannelName() {
		return sdkParams.getString("Uni_ChannelName");
	}

	/**
	 * The config's Uni_SDKVersion, or null when it is missing.
	 */
	public String getSDKVersion() {
		return sdkParams.getString("Uni_SDKVersion");
	}

	/**
	 * The app's versionName, or "" when the package manager cannot tell it.
	 */
	public String getGameVersion() {
		try {
			// Before attach the application is null; the resulting NullPointerException is caught
			// like any other failure and gives "".
			return application.getPackageManager()
					.getPackageInfo(application.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Log.e(TAG, "cannot read the versionName", e);
			return "";
		}
	}

	/**
	 * Keeps the activity and creates the plugins the config names by type number, each through
	 * its constructor taking one Activity; they replace the plugins of an earlier activity. A
	 * plugin that cannot be created is logged and left out.
	 */
	public void init(Activity activity) {
		context = activity;
		// A fresh map first: a plugin's constructor may already call back into this class, and
		// then no plugin of the earlier activity must answer.
		plugins = new HashMap<Integer, IPlugin>();
		// Config keys are the type numbers in decimal, so type 5 reads key "5". Only types from
		// PLUGIN_TYPE_USER to PLUGIN_TYPE_GCLOUDVOICE inclusive are tried.
		for (int type = Constants.PLUGIN_TYPE_USER; type <= Constants.PLUGIN_TYPE_GCLOUDVOICE; type++) {
			String name = sdkParams.getString(String.valueOf(type));
			if (name == null)
				continue;
			try {
				// Needs a constructor whose single parameter is exactly Activity. A missing
				// constructor, or a class that is not an IPlugin, is logged below.
				IPlugin plugin = (IPlugin) Class.forName(name.trim())
						.getDeclaredConstructor(Activity.class).newInstance(activity);
				// Stored only after construction succeeds, so a failed type stays absent and
				// getPlugin answers null for it.
				plugins.put(type, plugin);
			} catch (Exception e) {
				Log.e(TAG, "cannot create plugin " + type + " " + name, e);
			}
		}
	}

	/**
	 * The plugin of the given Constants.PLUGIN_TYPE_* created by init, or null when there is none.
	 */
	public IPlugin getPlugin(int type) {
		// Also null before init and for any type the config leaves out.
		return plugins.get(type);
	}

	/**
	 * The activity kept by init, or null before it.
	 */
	public Activity getContext() {
		return context;
	}

	/**
	 * Sets the listener that receives the results.
	 */
	public void setSDKListener(IUniSDKListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the callback that receives the activity lifecycle.
	 */
	public void setActivityCallback(IActivityCallback callback) {
		this.activityCallback = callback;
	}

	/**
	 * Hands onStart to the activity callback, if one is set.
	 */
	public void onStart() {
		// Events that arrive before setActivityCallback are dropped, not queued.
		if (activityCallback != null)
			activityCallback.onStart();
	}

	/**
	 * Hands onRestart to the activity callback, if one is set.
	 */
	public void onRestart() {
		if (activityCallback != null)
			activityCallback.onRestart();
	}

	/**
	 * Hands onResume to the activity callback, if one is set.
	 */
	public void onResume() {
		if (activityCallback != null)
			activityCallback.onResume();
	}

	/**
	 * Hands onPause to the activity callback, if one is set.
	 */
	public void onPause() {
		if (activityCallback != null)
			activityCallback.onPause();
	}

	/**
	 * Hands onStop to the activity callback, if one is set.
	 */
	public void onStop() {
		if (activityCallback != null)
			activityCallback.onStop();
	}

	/**
	 * Hands onDestroy to the activity callback, if one is set.
	 */
	public void onDestroy() {
		if (activityCallback != null)
			activityCallback.onDestroy();
	}

	/**
	 * Hands onBackPressed to the activity callback, if one is set.
	 */
	public void onBackPressed() {
		if (activityCallback != null)
			activityCallback.onBackPressed();
	}

	/**
	 * Hands the intent to the activity callback, if one is set.
	 */
	public void onNewIntent(Intent intent) {
		if (activityCallback != null)
			activityCallback.onNewIntent(intent);
	}

	/**
	 * Hands the activity result to the activity callback, if one is set.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null)
			activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the runnable to the main looper; it runs later, also when called from the main thread.
	 */
	public void runOnMainThread(Runnable runnable) {
		// A new Handler each call. Posting rather than running inline keeps the runnable behind
		// earlier posts.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * Hands a result code and its message to the listener, if one is set.
	 */
	public void onResult(int code, String msg) {
		Log.d(TAG, "onResult " + code + " " + msg);
		// Without a listener the result is dropped, and only the log line above records it.
		if (listener != null)
			listener.onResult(code, msg);
	}

	/**
	 * Hands a channel login to the listener, if one is set.
	 */
	public void onLoginResult(LoginResult result) {
		// Listener methods run on the caller's thread; YhtLoginTask calls onYhtResult and onResult
		// from its worker thread.
		if (listener != null)
			listener.onLoginResult(result);
	}

	/**
	 * Tells the listener, if one is set, that the user logged out.
	 */
	public void onLogout() {
		if (listener != null)
			listener.onLogout();
	}

	/**
	 * Hands a message for Unity to the listener, if one is set.
	 */
	public void sendCallback(EnumCallback callback, String msg) {
		if (listener != null)
			listener.sendCallback(callback, msg);
	}

	/**
	 * Hands a login the game server accepted to the listener, if one is set.
	 */
	public void onYhtResult(LoginResult loginResult, YhtLoginResult yhtLoginResult) {
		if (listener != null)
			listener.onYhtResult(loginResult, yhtLoginResult);
	}
}
