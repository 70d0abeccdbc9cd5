// Stand-in for the Unity engine's UnityPlayer: a plain replacement so the project's code runs
// without Unity; not the real engine. Messages for the Unity scripts are printed and logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    /** The activity hosting the player, set by UnityPlayerActivity.onCreate. */
    public static Activity currentActivity;

    /** Prints "UnitySendMessage", object, method and message, tab-separated, on one line, and logs it. */
    public static void UnitySendMessage(String object, String method, String message) {
        // Only prints; Unity would call that method on that GameObject's scripts.
        String line = "UnitySendMessage\t" + object + "\t" + method + "\t" + message;
        System.out.println(line);
        Log.i("Unity", line);
    }
}
