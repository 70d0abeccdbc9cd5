/*
 * Reads a device identifier for the SDK, here the Wi-Fi MAC address.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

public class SDKTools {

	/**
	 * The Wi-Fi MAC address the device reports (recent Android versions report
	 * 02:00:00:00:00:00), or "" when Wi-Fi cannot be asked.
	 */
	public static String getMacAddress(Context context) {
		try {
			// Any failure, such as a null service or a SecurityException raised without the Wi-Fi
			// state permission, falls into the catch and gives "".
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			Log.e("UniSDK", "cannot read the MAC address", e);
			return "";
		}
	}
}
