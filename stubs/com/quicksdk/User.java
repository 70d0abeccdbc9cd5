// Stand-in for QuickSDK's User: a plain replacement so the project's code runs; not the real SDK.
// Every login signs in a new guest at once, numbered by this stand-in; there is no real account.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private int guests;

    public static User getInstance() {
        return instance;
    }

    /** Signs in guest n (uid "n", name "游客n") through the LoginNotifier, if one is set. */
    public void login(Activity activity) {
        guests++;
        Log.d(Sdk.TAG, "login guest " + guests);
        if (QuickSDK.getInstance().loginNotifier != null)
            QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(String.valueOf(guests), "游客" + guests));
    }

    /** Reports success to the LogoutNotifier, if one is set. */
    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        if (QuickSDK.getInstance().logoutNotifier != null)
            QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** Only logs the role it got. */
    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo role " + role.getGameRoleID() + " " + role.getGameRoleName()
                + " level " + role.getGameUserLevel() + " server " + role.getServerID() + " " + role.getServerName());
    }
}
