package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards the click to onClick(View); the view id selects the target screen.
 */
class PersonalInfoClickTwo implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoClickTwo(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
