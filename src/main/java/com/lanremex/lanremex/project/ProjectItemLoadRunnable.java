package com.lanremex.lanremex.project;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a first-page response on the UI thread. On a JSON error, the spinner and loadingMore are
 * left as they were.
 */
class ProjectItemLoadRunnable implements Runnable {

    final JSONObject response;

    final ProjectItemLoadHandler handler;

    ProjectItemLoadRunnable(ProjectItemLoadHandler handler, JSONObject response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            handler.fragment.handleResponse(this.response);
        } catch (JSONException e) {
            Log.e("ProjectItemFragment", "run: " + e.getMessage(), e);
        }
    }
}
