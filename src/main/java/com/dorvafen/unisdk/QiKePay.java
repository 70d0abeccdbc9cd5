/*
 * Payment plugin that passes each pay request straight to the QiKeSDK singleton.
 */
package com.dorvafen.unisdk;

import android.app.Activity;

public class QiKePay implements IPay {

    public QiKePay(Activity context) {
    }

    @Override
    public void pay(PayParams data) {
        QiKeSDK.getInstance().pay(data);
    }

}
