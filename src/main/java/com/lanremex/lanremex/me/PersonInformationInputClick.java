/*
 * Click listener that passes the clicked view to finish(View) on the given
 * PersonInformationInputActivity_, which sends the edited field.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class PersonInformationInputClick implements View.OnClickListener {

    final PersonInformationInputActivity_ activity;

    PersonInformationInputClick(PersonInformationInputActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish(v);
    }
}
