package com.dorvafen.unisdk.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Memory figures for the game's debug info, all in bytes.
 */
public class DebugTools {
	private static final String TAG = "UniSDK";

	/**
	 * The device's total memory (MemTotal of /proc/meminfo), or 0 when it cannot be read.
	 */
	public static long getTotalMemory() {
		return readMeminfo("MemTotal:");
	}

	/**
	 * The device's memory in use: MemTotal less MemAvailable (MemFree on kernels without
	 * MemAvailable), or 0 when /proc/meminfo cannot be read.
	 */
	public static long getUsedMemory() {
		long total = readMeminfo("MemTotal:");
		long available = readMeminfo("MemAvailable:");
		if (available == 0)
			available = readMeminfo("MemFree:");
		return total == 0 ? 0 : total - available;
	}

	/**
	 * The total PSS of this process as ActivityManager reports it, or 0 when it cannot be asked.
	 */
	public static long getCurrAppTotalMemory(Context context) {
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			Debug.MemoryInfo[] infos = manager
					.getProcessMemoryInfo(new int[] { Process.myPid() });
			if (infos != null && infos.length > 0 && infos[0] != null)
				return infos[0].getTotalPss() * 1024L;
		} catch (Exception e) {
			Log.e(TAG, "cannot read the process memory", e);
		}
		return 0;
	}

	// The value of one /proc/meminfo line ("MemTotal:  3809036 kB") in bytes, 0 when absent.
	private static long readMeminfo(String key) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith(key))
						return Long.parseLong(line.substring(key.length()).trim()
								.split("\\s+")[0]) * 1024L;
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "cannot read /proc/meminfo", e);
		}
		return 0;
	}
}
