/*
 * Click handler that calls logout on the generated SettingActivity_, which drops the stored token.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class SettingLogoutClickListener implements View.OnClickListener {
    final SettingActivity_ activity;

    SettingLogoutClickListener(SettingActivity_ settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}
