/*
 * Analytics plugin whose constructor and both reporting methods are empty, so calls have no
 * effect.
 */
package com.dorvafen.unisdk;

import android.app.Activity;

import java.util.Dictionary;

public class BuglySDK implements IAnalytics {

    public BuglySDK(Activity context) {
    }

    @Override
    public void reportException(Dictionary<String, Object> msg) {

    }

    @Override
    public void reportLog(Dictionary<String, Object> msg) {

    }
}
