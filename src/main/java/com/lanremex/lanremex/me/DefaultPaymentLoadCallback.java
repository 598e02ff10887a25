/*
 * Handles the reply to the pay account request made by DefaultPaymentActivity.loadPaymentSettings.
 * It reads the body as a JSON array and takes the first account whose pay_method equals the
 * activity's payMethod. It stores that account's number and id on the activity and posts
 * DefaultPaymentAccountUpdater to show the number on the UI thread.
 */
package com.lanremex.lanremex.me;

import android.util.Log;

import okhttp3.Response;

import com.lanremex.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DefaultPaymentLoadCallback implements ResponseCallback {
    final DefaultPaymentActivity activity;

    DefaultPaymentLoadCallback(DefaultPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be read only once, so its text is kept here and then parsed.
        String jsonText = response.body().string();
        try {
            JSONArray accounts = new JSONArray(jsonText);
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject accountItem = (JSONObject) accounts.get(i);
                if (this.activity.getStringValue(accountItem, "pay_method").equals(this.activity.payMethod)) {
                    this.activity.accountNumber = this.activity.getStringValue(accountItem, "account");
                    this.activity.accountId = this.activity.getStringValue(accountItem, "id");
                    this.activity.runOnUiThread(new DefaultPaymentAccountUpdater(this));
                    // Stops at the first match, so among duplicate pay_method entries the earliest
                    // wins; with no match nothing is set and the input stays as it was.
                    break;
                }
            }
        } catch (JSONException e) {
            // A body that is not a JSON array is only logged; the activity keeps its earlier
            // values.
            Log.e("DefaultPaymentAct", "run: " + e.getMessage(), e);
        }
    }
}
