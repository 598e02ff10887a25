/*
 * Deletes one preferred entry: builds its URL from the item's "id" and sends a delete request
 * through the adapter's activity, with PreferredDeleteCallback reloading the list afterwards.
 */
package com.lanremex.lanremex.me;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

class PreferredDeleteClick implements View.OnClickListener {

    final PreferredAdapter adapter;
    final JSONObject item;

    PreferredDeleteClick(PreferredAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d("PreferredActivity",
                "onClick: delete " + adapter.activity.getStringValue(item, "username"));
        String url = adapter.activity.buildUrl("/api/v1/user/prefer/",
                adapter.activity.getStringValue(item, "id"));
        adapter.activity.sendRequest("delete", url, new PreferredDeleteCallback(this));
    }
}
