package com.lanremex.lanremex.me;

import com.lanremex.ResponseCallback;

import a.bf;

/**
 * Reloads the list on the UI thread after any reply, whatever its status.
 */
class PreferredDeleteCallback implements ResponseCallback {

    final PreferredDeleteClick click;

    PreferredDeleteCallback(PreferredDeleteClick click) {
        this.click = click;
    }

    @Override
    public void onResponse(bf response) {
        click.adapter.activity.runOnUiThread(new PreferredReloadRunnable(this));
    }
}
