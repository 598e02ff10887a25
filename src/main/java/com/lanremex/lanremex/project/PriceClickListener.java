/*
 * Forwards a click on the view to the activity's setPriceChoice, which asks for a currency,
 * fetches prices or shows the price chooser.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class PriceClickListener implements View.OnClickListener {
    final InputOrderInformationActivity_ activity;
    PriceClickListener(InputOrderInformationActivity_ activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.setPriceChoice();
    }
}
