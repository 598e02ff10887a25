/*
 * Handles the reply to MeFragment.changeRole. The body text is logged and handed to UserInfoSaver,
 * so the new account_type reaches the fragment's preferences, and then MeFragmentRoleUpdater is
 * posted to the UI thread. If reading the body fails, nothing is saved or posted.
 */
package com.lanremex.lanremex.me;

import android.util.Log;

import okhttp3.Response;

import com.lanremex.ResponseCallback;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import java.io.IOException;

class MeFragmentRoleCallback implements ResponseCallback {
    final MeFragment fragment;

    MeFragmentRoleCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) {
        String text = null;
        try {
            text = response.body().string();
            Log.d("MeFragment", "run: " + text);
        } catch (IOException e) {
            Log.e("MeFragment", "run: " + e.getMessage(), e);
            return;
        }
        UserInfoSaver.saveUserInfo(text, this.fragment.preferences);
        this.fragment.mainActivity.runOnUiThread(new MeFragmentRoleUpdater(this));
    }
}
