package com.lanremex;

import android.widget.Toast;

/**
 * Runs on the UI thread via showToast; 0 is Toast.LENGTH_SHORT.
 */
class ToastRunnable
  implements Runnable
{
  final BaseActivity activity;
  final int messageResId;
  
  ToastRunnable(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.messageResId = paramInt;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(this.activity.getContext(), this.messageResId, 0).show();
  }
}
