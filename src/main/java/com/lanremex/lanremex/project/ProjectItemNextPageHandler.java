/*
 * Callback for a next-page request that parses the response through the shared static activity. It
 * then posts ProjectItemNextPageRunnable to the UI thread, which appends only if loadingMore is
 * still set.
 */
package com.lanremex.lanremex.project;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

class ProjectItemNextPageHandler implements ResponseCallback {

    final ProjectItemFragment fragment;

    ProjectItemNextPageHandler(ProjectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) {
        JSONObject responseJson = ProjectItemFragment.activity.parseResponseJson(response);
        ProjectItemFragment.activity.runOnUiThread(new ProjectItemNextPageRunnable(this, responseJson));
    }
}
