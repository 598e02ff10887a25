/*
 * Shows a server error message as a short toast on the login screen. LoginBaseActivity queues it
 * with runOnUiThread when a 400 response carries a non-empty message.
 */
package com.lanremex.lanremex.auth;

import android.widget.Toast;

class LoginErrorToast implements Runnable
{
    final LoginBaseActivity activity;
    final String message;

    LoginErrorToast(LoginBaseActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
