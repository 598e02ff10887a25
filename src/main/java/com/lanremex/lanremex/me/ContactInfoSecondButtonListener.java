package com.lanremex.lanremex.me;

import android.view.View;

class ContactInfoSecondButtonListener implements View.OnClickListener {
    final ContactInfoActivity_ activity;

    ContactInfoSecondButtonListener(ContactInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCountryChooser();
    }
}
