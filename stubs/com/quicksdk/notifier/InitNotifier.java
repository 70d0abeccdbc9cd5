// Stand-in for QuickSDK's InitNotifier: a plain replacement so the project's code runs; not the real SDK.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
