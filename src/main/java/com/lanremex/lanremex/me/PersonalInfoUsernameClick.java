/*
 * Holds the activity reference and hands every click straight to its onClick(View); this listener
 * keeps no state and makes no decision itself.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards the click to onClick(View), which branches on the view id.
 */
class PersonalInfoUsernameClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoUsernameClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
