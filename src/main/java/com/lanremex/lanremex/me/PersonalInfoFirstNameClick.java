/*
 * One of three identical delegating listeners: the first name row's click reaches the activity's
 * onClick(View) with the view itself and nothing added.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards the click to onClick(View); the view id selects the target screen.
 */
class PersonalInfoFirstNameClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoFirstNameClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
