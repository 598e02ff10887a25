/*
 * Click listener that opens the avatar source dialog through showAvatarPicker on the given
 * PersonalInformationActivity_, whatever view was clicked.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class PersonalInfoAvatarClick implements View.OnClickListener {

    final PersonalInformationActivity_ activity;

    PersonalInfoAvatarClick(PersonalInformationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarPicker();
    }
}
