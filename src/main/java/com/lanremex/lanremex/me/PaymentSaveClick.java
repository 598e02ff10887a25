/*
 * Click listener that calls saveCurrency on the PaymentPreferenceActivity_ it was given, whatever
 * view was clicked.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class PaymentSaveClick implements View.OnClickListener {

    final PaymentPreferenceActivity_ activity;

    PaymentSaveClick(PaymentPreferenceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCurrency();
    }
}
