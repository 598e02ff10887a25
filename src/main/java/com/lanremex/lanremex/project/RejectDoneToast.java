/*
 * Shows the short done toast over the given RejectActivity. It is posted to the UI thread after a
 * reject succeeds.
 */
package com.lanremex.lanremex.project;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class RejectDoneToast implements Runnable {

	final RejectActivity activity;

	RejectDoneToast(RejectActivity rejectActivity) {
		activity = rejectActivity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
	}
}
