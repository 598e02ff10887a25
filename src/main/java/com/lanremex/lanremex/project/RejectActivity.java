/*
 * A screen that rejects one task. loadTaskId reads the taskId extra, and submitReject PATCHes the
 * body check=Reject to the order_inprogress path for that task. On success it logs the parsed
 * reply, posts a done toast and opens the main activity with the order footer button chosen as
 * default.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import okhttp3.Response;

import org.json.JSONObject;

public class RejectActivity extends ApiActivity {

	private String taskId;

	@Override
	public String getLogTag() {
		return "RejectActivity";
	}

	@Override
	public Class getNextActivityClass() {
		return null;
	}

	@Override
	public void handleSuccessResponse(Response response) {
		Log.d("RejectActivity", "extraResponseHandler: " + this.parseResponseJson(response));
		// The toast goes through runOnUiThread, so it is shown on the UI thread whichever thread
		// delivers the response.
		runOnUiThread(new RejectDoneToast(this));
		Intent intent = new Intent(this, MainActivity_.class);
		intent.putExtra("default", R.id.orderFooterButton);
		startActivity(intent);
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

	/**
	 * submitReject builds its URL from taskId, so this must run before any submit.
	 */
	public void loadTaskId() {
		taskId = getIntent().getStringExtra("taskId");
	}

	public void submitReject() {
		JSONObject body = arrayToJson(
				new String[][]{
				new String[]{"check", "Reject"}
		});

		sendRequest("patch",
				buildUrl("/api/v1/task/order_inprogress/",
						new String[]{taskId}),
				body );
	}
}
