/*
 * Response callback for ContactInfoActivity: the activity parses the reply into JSON, the result
 * is logged, and the same activity then reads its country data.
 */
package com.lanremex.lanremex.me;

import android.util.Log;

import okhttp3.Response;

import com.lanremex.ResponseCallback;

import org.json.JSONObject;

class ContactInfoCallback implements ResponseCallback {
    final ContactInfoActivity owner;

    ContactInfoCallback(ContactInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Response response) {
        JSONObject json = this.owner.parseResponseJson(response);
        Log.d("ContactInfoActivity", "run: " + json);
        this.owner.parseCountries(json);
    }
}
