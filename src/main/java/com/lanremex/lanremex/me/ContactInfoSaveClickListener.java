/*
 * Click handler for the next button in ContactInfoActivity_; each click calls saveContactInfo on
 * the bound activity.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class ContactInfoSaveClickListener implements View.OnClickListener {
    final ContactInfoActivity_ activity;

    ContactInfoSaveClickListener(ContactInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContactInfo();
    }
}
