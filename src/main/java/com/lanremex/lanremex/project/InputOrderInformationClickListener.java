/*
 * Click listener that calls ok on the InputOrderInformationActivity_ passed in, whichever view was
 * clicked.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class InputOrderInformationClickListener implements View.OnClickListener {
    final InputOrderInformationActivity_ activity;

    InputOrderInformationClickListener(InputOrderInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.ok();
    }
}
