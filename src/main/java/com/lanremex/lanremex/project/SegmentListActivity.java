/*
 * Lists the segments of one task. init reads the taskId extra and calls loadSegments, which GETs
 * the task's segments path with a SegmentListHandler. That handler parses the reply, and a
 * SegmentListRunnable fills segmentList on the UI thread. handleSuccessResponse is empty, so the
 * list is filled only through the handler.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lanremex.ApiActivity;

import okhttp3.Response;

public class SegmentListActivity extends ApiActivity {

	private String taskId;

	/**
	 * Given its adapter only by SegmentListRunnable.
	 */
	ListView segmentList;

	@Override
	public String getLogTag() {
		return "SegmentListActivity";
	}

	@Override
	public Class getNextActivityClass() {
		return null;
	}

	@Override
	public void handleSuccessResponse(Response response) {

	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void loadSegments() {
		String url = buildUrl("/api/v1/task/", taskId,
				"segments");
		this.sendRequest("get",
				url,
				new SegmentListHandler(this) );
	}

	/**
	 * taskId is read before loadSegments because the request URL is built from it.
	 */
	public void init() {
		taskId = getIntent().getStringExtra("taskId");
		loadSegments();
	}
}
