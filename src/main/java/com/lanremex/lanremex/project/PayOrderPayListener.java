package com.lanremex.lanremex.project;

import android.view.View;

/**
 * The pay button opens PayActivity for the amount due.
 */
class PayOrderPayListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderPayListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPayActivity();
    }
}
