/*
 * Fills the activity's parallel priceValues and priceLabels lists from the mobile_payment rows of
 * the rates response. It then opens the chooser with the labels, so the pick comes back through
 * PRICE_REQUEST.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;
import android.util.Log;

import com.lanremex.ResponseCallback;
import com.lanremex.lanremex.ChoiceActivity_;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceListCallback implements ResponseCallback {
    final InputOrderInformationActivity activity;
    PriceListCallback(InputOrderInformationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Response response) {
        JSONObject json = activity.parseResponseJson(response);
        JSONArray array = activity.getJsonArray(json, "mobile_payment");
        // the list is fetched again while no price is chosen, so drop earlier entries
        activity.priceValues.clear();
        activity.priceLabels.clear();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONArray price = array.getJSONArray(i);
                // Column 0 is the rate that patchOrder sends later, and column 1 is the label
                // shown.
                activity.priceValues.add(price.getString(0));
                activity.priceLabels.add(price.getString(1));
            }
        } catch (JSONException e) {
            // A bad row stops parsing, and the chooser still opens with the rows read so far.
            Log.e(activity.getLogTag(), "run: " + e.getMessage(), e);
        }
        Intent intent = new Intent(activity, ChoiceActivity_.class);
        intent.putExtra("choices", (String[]) activity.priceLabels.toArray(new String[activity.priceLabels.size()]));
        activity.startActivityForResult(intent, activity.PRICE_REQUEST);
    }
}
