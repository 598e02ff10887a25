package com.lanremex.lanremex.me;

import android.view.View;

class ContactInfoButtonListener implements View.OnClickListener {
    final ContactInfoActivity_ activity;

    ContactInfoButtonListener(ContactInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactInfo();
    }
}
