/*
 * Reports memory figures in bytes. Device totals are parsed from /proc/meminfo, reread on every
 * call, and the process figure is this process's PSS from ActivityManager. Every failure yields 0
 * rather than an exception.
 */
package com.dorvafen.unisdk.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory figures for the game's debug info, all in bytes.
 */
public class DebugTools {
	private static final String TAG = "UniSDK";

	/**
	 * The device's total memory (MemTotal of /proc/meminfo), or 0 when it cannot be read.
	 */
	public static long getTotalMemory() {
		return value(readMeminfo(), "MemTotal:");
	}

	/**
	 * The device's memory in use: MemTotal less MemAvailable (MemFree on kernels without
	 * MemAvailable), or 0 when /proc/meminfo cannot be read.
	 */
	public static long getUsedMemory() {
		Map<String, Long> meminfo = readMeminfo();
		long total = value(meminfo, "MemTotal:");
		long available = value(meminfo, "MemAvailable:");
		if (available == 0)
			available = value(meminfo, "MemFree:");
		// For example, MemTotal 3809036 kB and MemAvailable 1500000 kB give 3900452864 −
		// 1536000000 = 2364452864 bytes. With no MemTotal the answer is 0 rather than a negative
		// number.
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
			// getTotalPss is an int in kB. Multiplying by 1024L works in long, so 3000000 kB gives
			// 3072000000 without overflowing int.
			if (infos != null && infos.length > 0 && infos[0] != null)
				return infos[0].getTotalPss() * 1024L;
		} catch (Exception e) {
			Log.e(TAG, "cannot read the process memory", e);
		}
		return 0;
	}

	// Each /proc/meminfo line ("MemTotal:  3809036 kB") by its key, in bytes; empty when unreadable.
	private static Map<String, Long> readMeminfo() {
		Map<String, Long> meminfo = new HashMap<String, Long>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Trimmed and split on runs of whitespace, so "MemTotal:  3809036 kB" gives
					// MemTotal:, 3809036 and kB. Keys keep their colon, hence the lookups with
					// "MemTotal:".
					String[] fields = line.trim().split("\\s+");
					// Converts kB to bytes: 3809036 × 1024 = 3900452864. A second field that is
					// not a number ends the read in the catch below, and the lines already stored
					// are kept.
					if (fields.length >= 2)
						meminfo.put(fields[0], Long.parseLong(fields[1]) * 1024L);
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "cannot read /proc/meminfo", e);
		}
		return meminfo;
	}

	private static long value(Map<String, Long> meminfo, String key) {
		Long value = meminfo.get(key);
		// Absent keys read 0, which is how getUsedMemory detects a missing MemAvailable.
		return value == null ? 0 : value;
	}
}
