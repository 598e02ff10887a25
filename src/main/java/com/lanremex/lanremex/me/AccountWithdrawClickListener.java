package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Forwards a click to withdrawOrSetPreference on the given activity.
 */
class AccountWithdrawClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountWithdrawClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.withdrawOrSetPreference();
    }
}
