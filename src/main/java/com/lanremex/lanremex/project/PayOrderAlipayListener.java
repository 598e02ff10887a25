/*
 * Bound to the activity when built; each click calls its openPayActivity, and the listener keeps
 * no state of its own.
 */
package com.lanremex.lanremex.project;

import android.view.View;

/**
 * The pay button opens PayActivity for the amount due.
 */
class PayOrderAlipayListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderAlipayListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPayActivity();
    }
}
