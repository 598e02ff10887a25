/*
 * Runnable that shows the preferred array it holds by calling
 * PreferredActivity_.showPreferredInBase with that array and the activity.
 */
package com.lanremex.lanremex.me;

import org.json.JSONArray;

class PreferredLoadRunnable implements Runnable {

    final PreferredActivity_ activity;
    final JSONArray preferred;

    PreferredLoadRunnable(PreferredActivity_ activity, JSONArray preferred) {
        this.activity = activity;
        this.preferred = preferred;
    }

    @Override
    public void run() {
        PreferredActivity_.showPreferredInBase(activity, preferred);
    }
}
