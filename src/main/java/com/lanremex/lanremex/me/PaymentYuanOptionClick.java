/*
 * Click handler that PaymentPreferenceActivity_ sets on the yuan option view; each click calls
 * selectYuanOption on that activity.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class PaymentYuanOptionClick implements View.OnClickListener {

    final PaymentPreferenceActivity_ activity;

    PaymentYuanOptionClick(PaymentPreferenceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectYuanOption();
    }
}
