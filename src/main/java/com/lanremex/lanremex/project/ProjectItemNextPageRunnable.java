package com.lanremex.lanremex.project;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a next-page response on the UI thread, unless a first-page response has replaced the
 * list since it was asked for. On a JSON error, loadingMore stays true, so no further pages load.
 */
class ProjectItemNextPageRunnable implements Runnable {

    final JSONObject responseJson;

    final ProjectItemNextPageHandler handler;

    ProjectItemNextPageRunnable(ProjectItemNextPageHandler handler, JSONObject responseJson) {
        this.handler = handler;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        try {
            if (handler.fragment.loadingMore) {
                handler.fragment.handleResponse(this.responseJson);
            }
        } catch (JSONException e) {
            Log.e("ProjectItemFragment", "run: " + e.getMessage(), e);
        }
    }
}
