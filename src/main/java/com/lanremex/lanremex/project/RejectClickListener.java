/*
 * Forwards any click to submitReject on the given RejectActivity_, which sends the reject request.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class RejectClickListener implements View.OnClickListener {

	final RejectActivity_ activity;

	RejectClickListener(RejectActivity_ rejectActivity) {
		activity = rejectActivity;
	}

	@Override
	public void onClick(View v) {
		activity.submitReject();
	}

}
