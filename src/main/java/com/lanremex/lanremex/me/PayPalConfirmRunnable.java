/*
 * Runs on the UI thread after PayPal confirmation: it shows a short success toast, sets the
 * activity's result and finishes it.
 */
package com.lanremex.lanremex.me;

import android.app.Activity;
import android.widget.Toast;

class PayPalConfirmRunnable implements Runnable {
    final PayPalConfirmCallback callback;

    PayPalConfirmRunnable(PayPalConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "支付成功", Toast.LENGTH_SHORT).show();
        // Set before finish so that the caller receives RESULT_OK when this activity closes.
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
