/*
 * Forwards any click to submitRevision on the given ReviseActivity_, which validates the reasons
 * and sends the revision.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class ReviseClickListener implements View.OnClickListener {

	final ReviseActivity_ activity;

	ReviseClickListener(ReviseActivity_ reviseActivity) {
		activity = reviseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.submitRevision();
	}
}
