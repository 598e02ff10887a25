package com.lanremex;

import android.os.Bundle;
import android.support.v7.a.u;

public class PortraitActivity
  extends u
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    android.support.v7.a.a_2 actionBar = g();
    if (actionBar != null) {
      actionBar.a(0.0F);
    }
    // 1 is SCREEN_ORIENTATION_PORTRAIT, so every subclass is locked to portrait.
    setRequestedOrientation(1);
  }
}
