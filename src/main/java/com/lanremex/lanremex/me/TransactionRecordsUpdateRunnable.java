/*
 * Renders a fetched page on the UI thread from its "results" array, then stops the refresh spinner
 * and clears loadingMore.
 */
package com.lanremex.lanremex.me;

import org.json.JSONObject;

class TransactionRecordsUpdateRunnable implements Runnable {
    final TransactionRecordsActivity recordsActivity;
    final JSONObject responseObject;

    TransactionRecordsUpdateRunnable(TransactionRecordsActivity activity, JSONObject response) {
        recordsActivity = activity;
        responseObject = response;
    }

    @Override
    public void run() {
        recordsActivity.showRecords(recordsActivity.getJsonArray(responseObject, "results"));
        recordsActivity.refreshLayout.setRefreshing(false);
        // The flag is cleared only after showRecords, which reads it to choose between appending
        // and replacing rows.
        recordsActivity.loadingMore = false;
    }
}
