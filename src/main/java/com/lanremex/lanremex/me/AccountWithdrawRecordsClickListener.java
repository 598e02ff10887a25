/*
 * Listener for the withdraw record row, which is distinct from the withdraw button that
 * AccountWithdrawClickListener serves. transactionList gets the row's view.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Passes the clicked view unchanged to transactionList on the given activity.
 */
class AccountWithdrawRecordsClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountWithdrawRecordsClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.transactionList(view);
    }
}
