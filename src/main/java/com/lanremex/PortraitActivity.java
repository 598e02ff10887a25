package com.lanremex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBar;

public class PortraitActivity
  extends AppCompatActivity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0.0F);
    }
    // 1 is SCREEN_ORIENTATION_PORTRAIT, so every subclass is locked to portrait.
    setRequestedOrientation(1);
  }
}
