package com.lanremex.lanremex.me;

import android.view.View;

class PaymentGreyOptionClick implements View.OnClickListener {

    final PaymentPreferenceActivity_ activity;

    PaymentGreyOptionClick(PaymentPreferenceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectGreyOption();
    }
}
