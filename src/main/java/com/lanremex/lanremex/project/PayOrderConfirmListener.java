/*
 * Click listener that calls confirmOrder on its PayOrderActivity_, sending the order confirm POST
 * when clicked.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class PayOrderConfirmListener implements View.OnClickListener {
    final PayOrderActivity_ activity;

    PayOrderConfirmListener(PayOrderActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmOrder();
    }
}
