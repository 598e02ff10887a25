/*
 * Reads the reply body as JSON through the activity and sets the activity's fileId from its
 * file_id field. Only after that does it call createOrder, so fileId is set when that call starts.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * After the text upload, stores the returned file_id and continues the chain with createOrder.
 */
class TextUploadCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    TextUploadCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        activity.fileId = activity.getStringValue(json, "file_id");
        Log.d(activity.getLogTag(), "run: file uploaded" + json);
        activity.createOrder();
    }
}
