/*
 * White splash screen that, when it ends, starts the game activity loaded by class name and
 * finishes itself.
 */
package com.dorvafen.unisdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class MySplashActivity extends QuickSdkSplashActivity{

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    //闪屏页面显示结束时回调
    @Override
    public void onSplashStop() {
        //跳转到游戏主界面
        try {
            Class c = Class.forName("com.dorvafen.xsanguo.MainActivity");
            Intent intent = new Intent(this,c);
            startActivity(intent);
            this.finish();

        } catch (ClassNotFoundException e) {
            // On a missing class, only a stack trace is printed and the splash stays open.
            e.printStackTrace();
        }

    }
}
