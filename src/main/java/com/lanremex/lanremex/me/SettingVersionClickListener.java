/*
 * Click handler that calls openVersion on the generated SettingActivity_ to show the version page.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class SettingVersionClickListener implements View.OnClickListener {
    final SettingActivity_ activity;

    SettingVersionClickListener(SettingActivity_ settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openVersion();
    }
}
