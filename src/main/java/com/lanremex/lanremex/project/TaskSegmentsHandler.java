/*
 * Callback for the segments request that populateViews sends. It takes the results array from the
 * parsed reply and passes it to a TaskSegmentLoader run on the activity's UI thread.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskSegmentsHandler implements ResponseCallback {

	final TaskDetailActivity activity;

	TaskSegmentsHandler(TaskDetailActivity taskDetailActivity) {
		activity = taskDetailActivity;
	}

	@Override
	public void onResponse(Response response) {
		JSONObject data = activity.parseResponseJson(response);
		JSONArray segments = activity.getJsonArray(data, "results");
		Log.d("TaskDetailActivity", "run: segments" + segments);
		activity.runOnUiThread(new TaskSegmentLoader(this, segments));
	}
}
