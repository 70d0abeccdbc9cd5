// Stand-in for QuickSDK's ExitNotifier: a plain replacement so the project's code runs; not the real SDK.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
