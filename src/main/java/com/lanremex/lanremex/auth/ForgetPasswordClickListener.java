/*
 * Forwards clicks on the forgot-password screen's next-step button to
 * ForgetPasswordActivity_.nextStepButton, which validates the email and posts the reset request.
 */
package com.lanremex.lanremex.auth;

import android.view.View;

class ForgetPasswordClickListener
        implements View.OnClickListener
{
    final ForgetPasswordActivity_ activity;

    ForgetPasswordClickListener(ForgetPasswordActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.nextStepButton(view);
    }
}
