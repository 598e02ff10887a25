/*
 * Handles the reply to the Alipay confirm request sent by PayActivity.confirmAlipay. It logs the
 * parsed body, then hands the closing step to AlipayConfirmRunnable on the UI thread.
 */
package com.lanremex.lanremex.me;

import android.util.Log;

import okhttp3.Response;

import com.lanremex.ResponseCallback;

class AlipayConfirmCallback implements ResponseCallback {
    final PayActivity activity;

    AlipayConfirmCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) {
        // The response is only logged. The UI step runs for every response.
        Log.d("PayActivity", "run: " + activity.parseResponseJson(response));
        activity.runOnUiThread(new AlipayConfirmRunnable(this));
    }
}
