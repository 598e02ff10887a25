/*
 * Shows the splash layout, then posts SplashNavigationTask to the main looper with a 1500 ms
 * delay, so navigation runs on the UI thread about 1.5 seconds after onCreate.
 */
package com.lanremex.lanremex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanremex.PortraitActivity;

/**
 * Launcher: shows the splash, then SplashNavigationTask opens the intro or the main screen.
 */
public class SplashActivity extends PortraitActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this), 1500);
    }
}
