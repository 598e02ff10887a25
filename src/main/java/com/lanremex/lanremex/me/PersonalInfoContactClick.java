/*
 * Holds the PersonalInformationActivity_ given at construction and hands it each click, so one
 * shared onClick(View) covers the contact row as well.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Passes the click to onClick(View); routing depends only on the view id.
 */
class PersonalInfoContactClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoContactClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
