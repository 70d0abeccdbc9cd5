// Stand-in for QuickSDK's UserInfo: a plain replacement so the project's code runs; not the real SDK.
// A stand-in guest has no separate channel account, so the platform's id and name are its own.
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String userName;

    public UserInfo(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPlatformUid() {
        return uid;
    }

    public String getPlatformUsername() {
        return userName;
    }
}
