package com.lanremex.lanremex.project;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a first-page response on the UI thread, replacing the list even while a next page is
 * pending. On a JSON error, the spinner is left as it was.
 */
class ProjectItemLoadRunnable implements Runnable {

    final JSONObject responseJson;

    final ProjectItemLoadHandler handler;

    ProjectItemLoadRunnable(ProjectItemLoadHandler handler, JSONObject responseJson) {
        this.handler = handler;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        try {
            handler.fragment.loadingMore = false;
            handler.fragment.handleResponse(this.responseJson);
        } catch (JSONException e) {
            Log.e("ProjectItemFragment", "run: " + e.getMessage(), e);
        }
    }
}
