/*
 * Shows a short toast of the string resource it was built with, using the activity's context.
 */
package com.lanremex;

import android.widget.Toast;

/**
 * Runs on the UI thread via showToast.
 */
class ToastRunnable
  implements Runnable
{
  final BaseActivity activity;
  /**
   * A string resource id, which Toast resolves to text only when the toast is shown.
   */
  final int messageResId;
  
  ToastRunnable(BaseActivity activity, int messageResId)
  {
    this.activity = activity;
    this.messageResId = messageResId;
  }
  
  @Override
  public void run()
  {
    Toast.makeText(this.activity.getContext(), this.messageResId, Toast.LENGTH_SHORT).show();
  }
}
