/*
 * Sends clicks on the login button to LoginActivity_.loginButton, passing along the clicked view.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class LoginButtonClickListener
        implements View.OnClickListener
{
    final LoginActivity_ activity;

    LoginButtonClickListener(LoginActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.loginButton(view);
    }
}
