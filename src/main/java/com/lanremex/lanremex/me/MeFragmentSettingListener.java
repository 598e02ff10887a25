/*
 * Click listener for the setting view in MeFragmentBinder; it calls setting(), which starts
 * SettingActivity_.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class MeFragmentSettingListener implements View.OnClickListener {
    final MeFragmentBinder fragment;

    MeFragmentSettingListener(MeFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.setting();
    }
}
