// Stand-in for QuickSDK's LogoutNotifier: a plain replacement so the project's code runs; not the real SDK.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
