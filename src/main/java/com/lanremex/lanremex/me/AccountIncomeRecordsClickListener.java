/*
 * AccountActivity_ attaches this to the income row, so the view handed on carries that row's id.
 * The activity reference is set once in the constructor.
 */
package com.lanremex.lanremex.me;

import android.view.View;

/**
 * Passes the clicked view unchanged to transactionList on the given activity.
 */
class AccountIncomeRecordsClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountIncomeRecordsClickListener(AccountActivity_ accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        activity.transactionList(view);
    }
}
