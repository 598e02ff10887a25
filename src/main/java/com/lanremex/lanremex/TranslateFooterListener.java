/*
 * Forwards taps on the translate footer button to MainActivity_.click, which shows the tab for the
 * tapped view's id.
 */
package com.lanremex.lanremex;

import android.view.View;

class TranslateFooterListener implements View.OnClickListener {
    final MainActivity_ activity;

    TranslateFooterListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.click(v);
    }
}
