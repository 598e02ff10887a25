/*
 * Keeps the activity it was built with and passes each click, view included, to that activity's
 * onClick(View), so the view id decides the outcome there.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Delegates to onClick(View), which opens the editor matching the view id.
 */
class PersonalInfoMobileClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoMobileClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
