package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards a click to topUpOrSetPreference on the given activity.
 */
class AccountTopUpClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountTopUpClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.topUpOrSetPreference();
    }
}
