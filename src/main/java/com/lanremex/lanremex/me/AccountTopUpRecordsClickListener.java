/*
 * Listener for the top up record row, which is a different view from the top up button. The row's
 * view is what transactionList receives.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Passes the clicked view unchanged to transactionList on the given activity.
 */
class AccountTopUpRecordsClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountTopUpRecordsClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.transactionList(view);
    }
}
