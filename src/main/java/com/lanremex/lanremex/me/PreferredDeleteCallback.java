package com.lanremex.lanremex.me;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

/**
 * Handles the delete reply by posting a PreferredReloadRunnable to the UI thread, so the list
 * reloads whatever the response status.
 */
class PreferredDeleteCallback implements ResponseCallback {

    final PreferredDeleteClick click;

    PreferredDeleteCallback(PreferredDeleteClick click) {
        this.click = click;
    }

    @Override
    public void onResponse(Response response) {
        click.adapter.activity.runOnUiThread(new PreferredReloadRunnable(this));
    }
}
