/*
 * Saves the profile reply into the wallet activity's login prefs, re-serialised from the parsed
 * JSON, then posts CreditDisplayRunnable to the UI thread.
 */
package com.lanremex.lanremex.me;

import com.lanremex.ResponseCallback;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import okhttp3.Response;

class ProfileFetchCallback implements ResponseCallback {

    final WalletActivity activity;

    ProfileFetchCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        UserInfoSaver.saveUserInfo(activity.parseResponseJson(response).toString(), activity.getLoginPrefs());
        activity.runOnUiThread(new CreditDisplayRunnable(this));
    }
}
