/*
 * Routes Android application lifecycle events to UniSDK. Each forward comes after the superclass
 * call, so the library's application base handles the event first.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;

public class UniApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
        super.onCreate();
		UniSDK.getInstance().onApplicationCreate(this);
	}

	@Override
	public void attachBaseContext(Context base){
		super.attachBaseContext(base);
		UniSDK.getInstance().onApplicationAttachBaseContext(this, base);
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UniSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
	    super.onTerminate();
		UniSDK.getInstance().onApplicationTerminated();
    }
}
