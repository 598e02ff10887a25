/*
 * Reloads the preferred list by following the delete callback's chain back to the activity and
 * calling loadPreferred.
 */
package com.lanremex.lanremex.me;

class PreferredReloadRunnable implements Runnable {

    final PreferredDeleteCallback callback;

    PreferredReloadRunnable(PreferredDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.click.adapter.activity.loadPreferred();
    }
}
