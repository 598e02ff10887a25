/*
 * Callback for the segment list request. It parses the response into JSON and passes it to a
 * SegmentListRunnable through runOnUiThread, because Android views may only be changed on the UI
 * thread.
 */
package com.lanremex.lanremex.project;

import android.util.Log;

import com.lanremex.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

class SegmentListHandler implements ResponseCallback {

	final SegmentListActivity activity;

	SegmentListHandler(SegmentListActivity segmentListActivity) {
		activity = segmentListActivity;
	}

	@Override
	public void onResponse(Response response) {
		JSONObject data = activity.parseResponseJson(response);
		Log.d("SegmentListActivity", "run: " + data);
		activity.runOnUiThread(new SegmentListRunnable(this, data));
	}
}
