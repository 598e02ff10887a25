/*
 * Ends the first-run introduction: it stores isFirstLoad as false in the "appInfo" preferences,
 * which SplashNavigationTask reads to skip the introduction on later launches, then opens the main
 * screen and finishes the introduction so Back does not return to it.
 */
package com.lanremex.lanremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class FirstLoadEnterListener implements View.OnClickListener {
    final FirstLoadActivity activity;

    FirstLoadEnterListener(FirstLoadActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        SharedPreferences pref = activity.getSharedPreferences("appInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isFirstLoad", false);
        editor.apply();

        Intent intent = new Intent(activity, MainActivity_.class);
        activity.startActivity(intent);
        activity.finish();

    }

}
