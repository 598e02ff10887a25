package com.lanremex.lanremex.me;

import android.util.Log;

import java.io.IOException;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the saved payout account for the current pay method and prefills the account field.
 */
class WithdrawAccountCallback implements ResponseCallback {
    final WithdrawActivity withdrawActivity;

    WithdrawAccountCallback(WithdrawActivity withdrawActivity) {
        this.withdrawActivity = withdrawActivity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            // The body is a JSON array of accounts.
            JSONArray accounts = new JSONArray(response.body().string());
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject account = (JSONObject) accounts.get(i);
                // Only the first account whose pay_method equals payMethod is used. Without a
                // match (or without a payMethod) the field stays as it was, and malformed JSON is
                // only logged.
                if (this.withdrawActivity.getStringValue(account, "pay_method").equals(this.withdrawActivity.payMethod)) {
                    this.withdrawActivity.runOnUiThread(new WithdrawAccountRunnable(this, account));
                    return;
                }
            }
        } catch (JSONException e) {
            Log.e(this.withdrawActivity.getLogTag(), "run: " + e.getMessage(), e);
        }
    }
}
