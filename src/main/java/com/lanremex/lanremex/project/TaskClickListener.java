/*
 * Opens the task detail screen for one task of an order. It passes the task id, the order's
 * description, the task JSON as text and the owner fragment's tabType as extras.
 * TaskDetailActivity reads these back in onCreate.
 */
package com.lanremex.lanremex.project;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class TaskClickListener implements View.OnClickListener {

	final String taskId;
	final JSONObject order;
	final JSONObject taskJson;
	final OrderListAdapter adapter;

	TaskClickListener(OrderListAdapter listAdapter, String id, JSONObject order, JSONObject task) {
		this.order = order;
		taskJson = task;
		taskId = id;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ProjectItemFragment.activity, TaskDetailActivity_.class);
		intent.putExtra("id", taskId);
		intent.putExtra("description", ProjectItemFragment.activity.getStringValue(order, "description"));
		// A JSONObject cannot be put into an Intent directly, so it is sent as text and parsed
		// again by the detail screen.
		intent.putExtra("task", taskJson.toString());
		// Becomes taskType in the detail screen, where it decides which footer action and views
		// appear.
		intent.putExtra("type", adapter.owner.tabType);
		adapter.owner.startActivity(intent);
	}
}
