/*
 * Decides from the server's YhtResponse whether to offer an update. isNewer splits both versions
 * on dots and compares them numerically, part by part, through part. An equal or older server
 * version lets the listener go on at once. A newer one shows a dialog that can only be left
 * through one of its buttons.
 */
package com.dorvafen.xsanguo.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.xsanguo.ResourceHelper;

/**
 * Compares the game server's version with the app's and offers the update when it is newer.
 */
public class VersionCheck {

	/**
	 * Call on the UI thread. When the server's version is not newer than the app's versionName,
	 * listener.onVersionOK() at once. Otherwise shows the update dialog: update_imme opens the
	 * download URL, update_later goes on with onVersionOK(). A part that isn't a number counts as 0.
	 */
	public static void checkVersion(final Activity activity, final YhtResponse response,
			final IVersionListener listener) {
		// The server version comes first, so a positive difference means the server is ahead.
		// Example: server "1.0.10" against app "1.0.9" gives 10 − 9 = 1, so it is newer, although
		// "1.0.10" sorts before "1.0.9" as a string.
		if (!isNewer(response.getVersion(), UniSDK.getInstance().getGameVersion())) {
			listener.onVersionOK();
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(ResourceHelper.getIdentifier(activity, "R.string.update_title"))
				.setMessage(ResourceHelper.getIdentifier(activity, "R.string.update_content"))
				.setCancelable(false)
				.setPositiveButton(ResourceHelper.getIdentifier(activity, "R.string.update_imme"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The listener is never called on this path, so the game does not
								// go on after update_imme.
								activity.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse(response.getUrl())));
							}
						})
				.setNegativeButton(ResourceHelper.getIdentifier(activity, "R.string.update_later"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								listener.onVersionOK();
							}
						})
				.show();
	}

	/** Compares dotted numbers part by part; a missing part counts as 0. */
	private static boolean isNewer(String server, String app) {
		String[] s = server.split("\\.");
		String[] a = app.split("\\.");
		// Looping to the longer length makes "1.0" and "1.0.0" tie, because the missing third part
		// reads 0.
		for (int i = 0; i < Math.max(s.length, a.length); i++) {
			long d = part(s, i) - part(a, i);
			if (d != 0)
				return d > 0;
		}
		// All parts equal means not newer, so the same version never shows the dialog.
		return false;
	}

	private static long part(String[] parts, int i) {
		try {
			// trim lets " 2" parse. An empty part, as in "1..2", or a part beyond long range
			// throws and counts as 0.
			return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
