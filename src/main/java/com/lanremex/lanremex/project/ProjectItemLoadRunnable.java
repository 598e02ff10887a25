package com.lanremex.lanremex.project;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a first-page response on the UI thread, replacing the list even while a next page is
 * pending. On a JSON error, the spinner is left as it was.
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
            handler.fragment.loadingMore = false;
            handler.fragment.handleResponse(this.response);
        } catch (JSONException e) {
            Log.e("ProjectItemFragment", "run: " + e.getMessage(), e);
        }
    }
}
