/*
 * Click listener that calls close on its PayOrderActivity_, closing the screen without opening the
 * main screen.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class PayOrderCloseListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderCloseListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
