/*
 * Leaves the splash screen for the first-run introduction or the main screen. isFirstLoad defaults
 * to true, so the introduction shows until FirstLoadEnterListener stores false; the splash
 * activity then finishes so Back skips it.
 */
package com.lanremex.lanremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class SplashNavigationTask implements Runnable {
    final SplashActivity activity;

    SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences pref = activity.getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        if(pref.getBoolean("isFirstLoad", true)) {
            Intent intent = new Intent(activity, FirstLoadActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MainActivity_.class);
            activity.startActivity(intent);

        }
        activity.finish();
    }
}
