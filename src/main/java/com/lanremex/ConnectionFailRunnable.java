/*
 * Shows a short toast with the connection_fail string. onRequestFailure posts it to the UI thread
 * after a network failure.
 */
package com.lanremex;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class ConnectionFailRunnable
  implements Runnable
{
  final ApiActivity activity;
  
  ConnectionFailRunnable(ApiActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(this.activity.getContext(), this.activity.getResources().getText(R.string.connection_fail), Toast.LENGTH_SHORT).show();
  }
}
