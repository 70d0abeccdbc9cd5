// Stand-in for QuickSDK's Payment: a plain replacement so the project's code runs; not the real SDK.
// It has no billing: every order is logged and answered unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    /** Logs the order and answers unpaid through PayNotifier.onFailed with its CP order id. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay order " + order.getCpOrderID() + ": " + order.getGoodsID() + " " + order.getGoodsName()
                + " x" + order.getCount() + ", amount " + order.getAmount() + ", role " + role.getGameRoleID());
        if (QuickSDK.getInstance().payNotifier != null)
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "未支付", "the QuickSDK stand-in has no billing");
    }
}
