/*
 * Forwards a click on the view to the activity's showDurationChoice, which opens the duration
 * chooser.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class DurationClickListener implements View.OnClickListener {
    final InputOrderInformationActivity_ activity;
    DurationClickListener(InputOrderInformationActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showDurationChoice();
    }
}
