package com.lanremex.lanremex.project;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

/**
 * Opens the task detail screen with the task id, the parent order's description, the task as a
 * JSON string and the owner's current tabType.
 */
class TaskClickListener implements View.OnClickListener {

	final String taskId;
	final JSONObject taskObject;
	final JSONObject taskJson;
	final OrderListAdapter adapter;

	TaskClickListener(OrderListAdapter listAdapter, String id, JSONObject order, JSONObject task) {
		taskObject = order;
		taskJson = task;
		taskId = id;
		adapter = listAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(ProjectItemFragment.activity, TaskDetailActivity_.class);
		i.putExtra("id", taskId);
		i.putExtra("description", ProjectItemFragment.activity.getStringValue(taskObject, "description"));
		i.putExtra("task", taskJson.toString());
		i.putExtra("type", this.adapter.owner.tabType);
		adapter.owner.startActivity(i);
	}
}
