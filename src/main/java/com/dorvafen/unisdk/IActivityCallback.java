/*
 * Activity lifecycle, back-press, new-intent, activity-result and configuration events, one method
 * each, for passing activity events on to an implementer.
 */
package com.dorvafen.unisdk;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {

     void onStart();

     void onRestart();

     void onStop();

     void onResume();

     void onPause();

     void onDestroy();

     void onBackPressed();

     void onNewIntent(Intent intent);

     void onActivityResult(int requestCode, int resultCode, Intent data);

     void onConfigurationChanged(Configuration newConfig);

}
