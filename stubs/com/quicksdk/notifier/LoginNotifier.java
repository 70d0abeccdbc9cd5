// Stand-in for QuickSDK's LoginNotifier: a plain replacement so the project's code runs; not the real SDK.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
