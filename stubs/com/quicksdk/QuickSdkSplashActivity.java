// Stand-in for QuickSDK's QuickSdkSplashActivity: a plain replacement so the project's code runs;
// not the real SDK. It shows a plain view in the subclass's colour, then calls onSplashStop().
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
    /** The colour shown while the splash is up. */
    public abstract int getBackgroundColor();

    /** Called on the main thread once the splash has been shown for a second. */
    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, 1000);
    }
}
