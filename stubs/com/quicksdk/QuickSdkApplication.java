// Stand-in for QuickSDK's QuickSdkApplication: a plain replacement so the project's code runs;
// not the real SDK. It adds nothing to Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
