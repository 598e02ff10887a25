/*
 * Forwards a click on the view to the activity's chooseSource, which fetches source languages on
 * first use and then shows the chooser.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class SourceClickListener implements View.OnClickListener {
    final InputOrderInformationActivity_ activity;
    SourceClickListener(InputOrderInformationActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.chooseSource();
    }
}
