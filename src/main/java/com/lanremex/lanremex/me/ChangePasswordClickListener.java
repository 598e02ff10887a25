/*
 * Click handler that calls submitPasswordChange on the generated ChangePasswordActivity_, the same
 * action the annotated reset button triggers.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity_ activity;

    ChangePasswordClickListener(ChangePasswordActivity_ changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPasswordChange();
    }
}
