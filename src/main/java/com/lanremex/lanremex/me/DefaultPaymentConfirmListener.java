/*
 * Click listener that passes the pressed view on to the activity's confirm method.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class DefaultPaymentConfirmListener implements View.OnClickListener {
    final DefaultPaymentActivity_ activity;

    DefaultPaymentConfirmListener(DefaultPaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm(v);
    }
}
