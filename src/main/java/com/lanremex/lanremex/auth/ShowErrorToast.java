/*
 * Shows a server error message as a short toast on the forgot-password screen.
 * ForgetPasswordBaseActivity posts it with runOnUiThread for 400 responses that carry a message.
 */
package com.lanremex.lanremex.auth;

import android.widget.Toast;

class ShowErrorToast implements Runnable
{
    final ForgetPasswordBaseActivity activity;
    final String message;

    ShowErrorToast(ForgetPasswordBaseActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
