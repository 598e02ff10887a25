/*
 * Takes the order creation response, stores its sn on the activity, and continues straight to
 * patchOrder, which needs that sn for its URL.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

class OrderCreateCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    OrderCreateCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        Log.d(activity.getLogTag(), "run: " + json);
        activity.sn = activity.getStringValue(json, "sn");
        Log.d(activity.getLogTag(), "run: sn is " + activity.sn);
        // Runs only after sn is assigned, because patchOrder reads it.
        activity.patchOrder();
    }
}
