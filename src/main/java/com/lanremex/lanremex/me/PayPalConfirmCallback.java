package com.lanremex.lanremex.me;

import android.util.Log;

import a.bf;

import com.lanremex.ResponseCallback;

class PayPalConfirmCallback implements ResponseCallback {
    final PayActivity activity;

    PayPalConfirmCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(bf response) {
        // The response is only logged. The UI step runs for every response.
        Log.d("PayActivity", "payPalConfirm onResponse: " + activity.parseResponseJson(response));
        activity.runOnUiThread(new PayPalConfirmRunnable(this));
    }
}
