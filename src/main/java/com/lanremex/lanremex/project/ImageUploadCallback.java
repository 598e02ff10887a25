/*
 * Takes the upload reply for InputOrderInformationActivity. On success it sets the activity's
 * shared fileId field before it calls createOrder, so fileId is already in place when that call
 * begins.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * After the image upload, stores the returned file_id and continues to createOrder. On an error
 * response, the chain ends at handleErrorResponse.
 */
class ImageUploadCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    ImageUploadCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            JSONObject json = activity.parseResponseJson(response);
            activity.fileId = activity.getStringValue(json, "file_id");
            Log.d(activity.getLogTag(), "run: file uploaded" + json);
            activity.createOrder();
        } else {
            // This branch leaves fileId untouched, so the field keeps any earlier value.
            activity.handleErrorResponse(response);
        }
    }
}
