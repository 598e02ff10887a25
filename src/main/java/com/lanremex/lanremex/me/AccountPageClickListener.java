package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards a click to payoutAccountOrSetPreference on the given activity.
 */
class AccountPageClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountPageClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.payoutAccountOrSetPreference();
    }
}
