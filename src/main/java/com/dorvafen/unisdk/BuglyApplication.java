/*
 * Application-proxy listener that starts Bugly crash reporting when the application is created,
 * tagging reports with the channel name from the UniSDK parameters; the other callbacks do
 * nothing.
 */
package com.dorvafen.unisdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyApplication implements IApplicationListener {
   @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {
        Application application = UniSDK.getInstance().getApplication();
        Log.w("BuglyApplication","onProxyCreate");
        final String APP_ID = UniSDK.getInstance().getSDKParams().getString("");
        final String CHANNEL = UniSDK.getInstance().getSDKParams().getString("Uni_ChannelName");
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
        userStrategy.setAppChannel(CHANNEL);
        // The false argument leaves Bugly's debug mode off; the strategy carries the channel name.
        CrashReport.initCrashReport(application, APP_ID, false, userStrategy);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyTerminate() {

    }
}
