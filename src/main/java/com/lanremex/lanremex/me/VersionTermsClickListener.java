/*
 * Click handler that calls openTerms on the generated VersionActivity_, which opens the terms page
 * externally.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class VersionTermsClickListener implements View.OnClickListener {
    final VersionActivity_ activity;

    VersionTermsClickListener(VersionActivity_ versionActivity) {
        activity = versionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openTerms();
    }
}
