/*
 * Keeps the activity from its constructor and passes the last name row's click on unchanged, with
 * no state or check of its own.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Delegates to onClick(View), where the view id picks the field editor.
 */
class PersonalInfoLastNameClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoLastNameClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
