/*
 * Reads the amounts and the credit check from the detail_context object of the patched order. It
 * then opens the payment screen with these values, together with the project name and the order
 * sn.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;
import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

class PayOrderCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    PayOrderCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        Log.d(activity.getLogTag(), "run: " + json);
        Log.d(activity.getLogTag(), "run: " + activity.getStringValue(json, "detail_context", "is_credit_enough"));
        String isEnough = activity.getStringValue(json, "detail_context", "is_credit_enough");
        String total = activity.getStringValue(json, "detail_context", "total_str");
        String credit = activity.getStringValue(json, "detail_context", "credit_str");
        String due = activity.getStringValue(json, "detail_context", "due_str");
        Intent intent = new Intent(activity, PayOrderActivity_.class);
        intent.putExtra("amount", total);
        intent.putExtra("credit", credit);
        intent.putExtra("due", due);
        intent.putExtra("projectName", activity.projectNameInput.getText().toString());
        intent.putExtra("sn", activity.sn);
        // Only the exact text "true" counts as enough credit; any other value gives false.
        intent.putExtra("isEnough", "true".equals(isEnough));
        activity.startActivity(intent);
    }
}
