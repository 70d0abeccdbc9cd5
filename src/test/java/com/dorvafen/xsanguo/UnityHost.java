package com.dorvafen.xsanguo;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dorvafen.server.YhtServer;
import com.dorvafen.unisdk.UniSDK;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: Robolectric hosts the app as Android would, and this plays the Unity scripts'
 * part. Run: mvn test -Dtest=UnityHost -Dcalls=FILE, where FILE holds one call a line: a
 * MainActivity method name, then its String arguments, each after a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	private int toasts = 0;
	private int dialogs = 0;

	@Test
	public void run() throws Exception {
		YhtServer server = AppHost.startServer(UniSDK.getInstance().getGameVersion());
		try {
			ActivityController<MainActivity> controller = AppHost.launch();
			AppHost.settle();
			report();
			for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
				if (line.trim().isEmpty())
					continue;
				// The -1 limit keeps trailing empty fields: "login<TAB>abc<TAB>" gives the name
				// login and the arguments [abc, ""], and a bare name gives no arguments.
				List<String> parts = Arrays.asList(line.split("\t", -1));
				String[] args = parts.subList(1, parts.size()).toArray(new String[0]);
				System.out.println("call " + parts.get(0) + Arrays.toString(args));
				Object answer = call(UnityPlayer.currentActivity, parts.get(0), args);
				AppHost.settle();
				System.out.println("  -> " + answer);
				report();
			}
			controller.pause().stop().destroy();
		} finally {
			server.stop();
		}
	}

	/** Calls the public method of that name and argument count, as AndroidJavaObject.Call does. */
	private static Object call(Object target, String name, String[] args) throws Exception {
		// The first public method with that name and argument count wins, inherited ones included,
		// and every argument is passed as a String.
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length)
				return method.invoke(target, (Object[]) args);
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}

	/** Prints each toast and dialog that appeared since the last report. */
	private void report() {
		// When several toasts appear in one step, only the latest one's text is printed, though
		// the count moves past all of them.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// dialogs is the index of the first dialog not yet printed; dialogs other than AlertDialog
		// are skipped but still counted.
		for (; dialogs < shown.size(); dialogs++) {
			Dialog dialog = shown.get(dialogs);
			if (dialog instanceof AlertDialog) {
				ShadowAlertDialog alert = Shadow.extract(dialog);
				System.out.println("  dialog: " + alert.getTitle() + " / " + alert.getMessage());
			}
		}
	}
}
