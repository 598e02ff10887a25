/*
 * Carries the owner and the cropped file's Uri from the upload request to its reply. Failures go
 * to the owner's handleErrorResponse; on success AvatarBitmapRunnable is queued on the UI thread
 * before refreshUser is called.
 */
package com.lanremex.lanremex.me;

import android.net.Uri;
import android.util.Log;

import com.lanremex.ResponseCallback;

import java.io.IOException;

import okhttp3.Response;

/**
 * When response.isSuccessful() is true, the body is only logged; the local cropped file is shown and the user
 * refreshed.
 */
class AvatarUploadCallback implements ResponseCallback {

    final PersonalInformationActivity owner;
    final Uri avatarUri;

    AvatarUploadCallback(PersonalInformationActivity owner, Uri avatarUri) {
        this.owner = owner;
        this.avatarUri = avatarUri;
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            String jsonString = null;
            try {
                // If reading the body fails, the error is logged, null is logged next, and the
                // local avatar is still shown.
                jsonString = response.body().string();
            } catch (IOException e) {
                Log.e(owner.getLogTag(), "run: " + e.getMessage(), e);
            }
            Log.d(owner.getLogTag(), "run: " + jsonString);
            owner.runOnUiThread(new AvatarBitmapRunnable(this));
            owner.refreshUser();
        } else {
            owner.handleErrorResponse(response);
        }
    }
}
