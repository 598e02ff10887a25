/*
 * Shows, on the UI thread, a short toast with the "message" field of a withdrawal error body that
 * WithdrawActivity received with status 400.
 */
package com.lanremex.lanremex.me;

import android.widget.Toast;

import org.json.JSONObject;

class WithdrawErrorRunnable implements Runnable {
    final JSONObject errorObject;
    final WithdrawActivity withdrawActivity;

    WithdrawErrorRunnable(WithdrawActivity withdrawActivity, JSONObject error) {
        this.withdrawActivity = withdrawActivity;
        errorObject = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.withdrawActivity, this.withdrawActivity.getStringValue(this.errorObject, "message"), Toast.LENGTH_SHORT).show();
    }
}
