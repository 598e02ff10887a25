/*
 * Click handler that calls openHomepage on the generated VersionActivity_, which opens the
 * homepage externally.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class VersionSiteClickListener implements View.OnClickListener {
    final VersionActivity_ activity;

    VersionSiteClickListener(VersionActivity_ versionActivity) {
        activity = versionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openHomepage();
    }
}
