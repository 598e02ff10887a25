package com.lanremex.lanremex.me;

import org.json.JSONArray;

/**
 * Shows an already fetched array on the activity; sends no request.
 */
class PreferredLoadRunnable implements Runnable {

    final PreferredActivity_ activity;
    final JSONArray array;

    PreferredLoadRunnable(PreferredActivity_ activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public void run() {
        PreferredActivity_.showPreferredInBase(activity, array);
    }
}
