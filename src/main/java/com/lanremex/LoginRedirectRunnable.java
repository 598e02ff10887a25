/*
 * Starts LoginActivity_ from the given activity. goToLogin posts it to the UI thread, and the
 * current activity is not finished.
 */
package com.lanremex;

import android.content.Intent;

import com.lanremex.lanremex.auth.LoginActivity_;

class LoginRedirectRunnable
  implements Runnable
{
  final BaseActivity activity;
  
  LoginRedirectRunnable(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Intent intent = new Intent(this.activity.getContext(), LoginActivity_.class);
    this.activity.startActivity(intent);
  }
}
