package com.lanremex.lanremex.project;

import android.view.View;

/**
 * This second pay control also opens PayActivity.
 */
class PayOrderSecondaryPayListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderSecondaryPayListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPayActivity();
    }
}
