/*
 * Forwards a click on the view to the activity's chooseTarget, which lists the targets for the
 * chosen source or asks for a source first.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class TargetClickListener implements View.OnClickListener {
    final InputOrderInformationActivity_ activity;
    TargetClickListener(InputOrderInformationActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.chooseTarget();
    }
}
