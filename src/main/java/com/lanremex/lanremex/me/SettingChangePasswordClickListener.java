/*
 * Click handler that forwards to openChangePassword on the generated SettingActivity_, which opens
 * the password change screen.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class SettingChangePasswordClickListener implements View.OnClickListener {
    final SettingActivity_ activity;

    SettingChangePasswordClickListener(SettingActivity_ settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openChangePassword();
    }
}
