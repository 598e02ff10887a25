/*
 * Handles the list reply: parses and logs the body, takes its "results" array and passes it to
 * showPreferred, which is marked @UiThread.
 */
package com.lanremex.lanremex.me;

import android.util.Log;

import com.lanremex.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

class PreferredLoadCallback implements ResponseCallback {

    final PreferredActivity activity;

    PreferredLoadCallback(PreferredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        Log.d(activity.getLogTag(), "run: " + json);
        JSONArray results = activity.getJsonArray(json, "results");
        activity.showPreferred(results);
    }
}
