/*
 * Shows the short done toast over the given ReviseActivity. It is posted to the UI thread after a
 * revision succeeds.
 */
package com.lanremex.lanremex.project;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class ReviseDoneToast implements Runnable {

	final ReviseActivity activity;

	ReviseDoneToast(ReviseActivity reviseActivity) {
		activity = reviseActivity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
	}
}
