/*
 * Click handler that ContactInfoActivity_ sets on the country row; each click opens the country
 * chooser on the bound activity.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class ContactInfoCountryClickListener implements View.OnClickListener {
    final ContactInfoActivity_ activity;

    ContactInfoCountryClickListener(ContactInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCountryChooser();
    }
}
