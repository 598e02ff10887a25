/*
 * Opens the forgot-password screen when its link on the login screen is clicked, by calling
 * LoginActivity_.openForgetPassword.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class ForgetPasswordNavListener implements View.OnClickListener
{
    final LoginActivity_ activity;

    ForgetPasswordNavListener(LoginActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.openForgetPassword();
    }
}
