/*
 * Same shape as PayOrderAlipayListener: it holds the activity and calls its openPayActivity on
 * every click.
 */
package com.lanremex.lanremex.project;

import android.view.View;

/**
 * This second pay control also opens PayActivity.
 */
class PayOrderPaypalListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderPaypalListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPayActivity();
    }
}
