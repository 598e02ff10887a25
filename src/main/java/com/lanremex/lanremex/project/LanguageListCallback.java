/*
 * Handles the language list response by storing each code and name pair from the "language" array
 * into the activity's languageNames. Those names later label the source and target codes. An
 * unsuccessful HTTP response is passed to the activity's error handling.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LanguageListCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    LanguageListCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            JSONObject json = activity.parseResponseJson(response);
            if (json != null) {
                try {
                    JSONArray array = json.getJSONArray("language");
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray language = array.getJSONArray(i);
                        // Element 0 is the code used as the key and element 1 is the display name;
                        // a repeated code keeps the later name.
                        activity.languageNames.put(language.getString(0), language.getString(1));
                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, and the pairs stored before it remain.
                    Log.e(activity.getLogTag(), "run: " + e.getMessage(), e);
                }
            }
        } else {
            activity.handleErrorResponse(response);
        }
    }
}
