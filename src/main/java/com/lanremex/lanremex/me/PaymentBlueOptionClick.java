package com.lanremex.lanremex.me;

import android.view.View;

class PaymentBlueOptionClick implements View.OnClickListener {

    final PaymentPreferenceActivity_ activity;

    PaymentBlueOptionClick(PaymentPreferenceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectBlueOption();
    }
}
