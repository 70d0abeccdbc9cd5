// Stand-in for the Unity engine's UnityPlayerActivity: a plain replacement so the project's code
// runs without Unity; not the real engine. It only records itself as the current activity.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's, no player view gets created.
        UnityPlayer.currentActivity = this;
    }
}
