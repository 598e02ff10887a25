/*
 * Parses the payment response to JSON on the callback's own thread, then passes the parsed object
 * to PayResponseRunnable on the activity's UI thread.
 */
package com.lanremex.lanremex.me;

import org.json.JSONObject;

import okhttp3.Response;

import com.lanremex.ResponseCallback;

class PayResponseListener implements ResponseCallback {
    final PayActivity activity;

    PayResponseListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        // Parsed before the thread hop, so only the JSONObject crosses to the UI thread and the
        // Response does not.
        final JSONObject responseBody = activity.parseResponseJson(response);
        activity.runOnUiThread(new PayResponseRunnable(this, responseBody));
    }
}
