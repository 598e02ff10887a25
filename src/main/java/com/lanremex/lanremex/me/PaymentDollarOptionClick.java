/*
 * Click handler that PaymentPreferenceActivity_ sets on the dollar option view; each click calls
 * selectDollarOption on that activity.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class PaymentDollarOptionClick implements View.OnClickListener {

    final PaymentPreferenceActivity_ activity;

    PaymentDollarOptionClick(PaymentPreferenceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectDollarOption();
    }
}
