/*
 * Routes register button clicks to RegisterActivity_.submitRegistration, which validates the form
 * and sends the registration request.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class RegisterButtonClickListener implements View.OnClickListener
{
    final RegisterActivity_ activity;

    RegisterButtonClickListener(RegisterActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.submitRegistration();
    }
}
