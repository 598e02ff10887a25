/*
 * Shows the login-success string as a short toast. LoginBaseActivity posts it with runOnUiThread
 * after staging the token from a successful response.
 */
package com.lanremex.lanremex.auth;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class LoginSuccessToast implements Runnable
{
    final LoginBaseActivity activity;

    LoginSuccessToast(LoginBaseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Toast.makeText(this.activity, R.string.login_successfully, Toast.LENGTH_SHORT).show();
    }
}
