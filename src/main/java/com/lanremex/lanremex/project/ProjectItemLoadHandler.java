/*
 * Callback for a first-page request that parses the response through the fragment's shared static
 * activity. It then posts the JSON in a ProjectItemLoadRunnable to the UI thread, which clears
 * loadingMore and applies it.
 */
package com.lanremex.lanremex.project;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

class ProjectItemLoadHandler implements ResponseCallback {

    final ProjectItemFragment fragment;

    ProjectItemLoadHandler(ProjectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) {
        JSONObject responseJson = ProjectItemFragment.activity.parseResponseJson(response);
        ProjectItemFragment.activity.runOnUiThread(new ProjectItemLoadRunnable(this, responseJson));
    }
}
