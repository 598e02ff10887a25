/*
 * Displays a server error message as a short toast on the registration screen.
 * RegisterBaseActivity queues it with runOnUiThread when a 400 response has a non-empty message.
 */
package com.lanremex.lanremex.auth;

import android.widget.Toast;

class RegisterErrorToast implements Runnable
{
    final RegisterBaseActivity activity;
    final String message;

    RegisterErrorToast(RegisterBaseActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
