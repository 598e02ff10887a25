/*
 * Keeps the ApproveActivity as the toast's context and, when run, shows the short R.string.done
 * toast and does nothing else.
 */
package com.lanremex.lanremex.project;

import android.widget.Toast;

import com.lanremex.lanremex.R;

/**
 * Shows the done toast for an ApproveActivity and is meant to run on the UI thread.
 */
class ApproveDoneToast implements Runnable {

	final ApproveActivity activity;

	ApproveDoneToast(ApproveActivity approveActivity) {
		activity = approveActivity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
	}
}
