/*
 * Makes WalletActivity's account screen work. onCreate registers this activity with its own
 * notifier and then sets the account layout. Each setContentView overload fires the notifier, so
 * onViewChanged runs. onViewChanged fills the balance and currency text fields and gives the
 * account page, the top up and withdraw buttons and the four record rows their click listeners. It
 * calls refreshBalance last, once the text views are set.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the balance, the three wallet buttons and the four record views into WalletActivity.
 */
public final class AccountActivity_
    extends WalletActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must bracket injectFields, because registerOnViewChangedListener adds
        // to the current notifier. Restoring the old notifier afterwards leaves the global state
        // as it was.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // This runs after the restore. The overrides below notify injector directly, so binding
        // still reaches this activity.
        setContentView(R.layout.activity_account);
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDKs older than Eclair, the first back key event (repeat count 0) is sent to
        // onBackPressed. The default key handling still runs afterwards in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void injectFields(Bundle savedInstanceState){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.balanceText = (TextView)finder.findViewById(R.id.balanceText);
        this.currencyIcon = (TextView)finder.findViewById(R.id.currencyIcon);

        // Each lookup is null-checked, so a layout without one of these ids skips that listener
        // instead of failing.
        View accountPage = finder.findViewById(R.id.accountPage);
        if (accountPage != null) {
            accountPage.setOnClickListener(new AccountPageClickListener(this));
        }
        View topUpButton = finder.findViewById(R.id.topUpButton);
        if (topUpButton != null) {
            topUpButton.setOnClickListener(new AccountTopUpClickListener(this));
        }
        View withdrawButton = finder.findViewById(R.id.withdrawButton);
        if (withdrawButton != null) {
            withdrawButton.setOnClickListener(new AccountWithdrawClickListener(this));
        }
        // The record views' ids are the "type" TransactionRecordsActivity switches on.
        View income = finder.findViewById(R.id.income);
        if (income != null) {
            income.setOnClickListener(new AccountIncomeRecordsClickListener(this));
        }
        View order = finder.findViewById(R.id.order);
        if (order != null) {
            order.setOnClickListener(new AccountOrderRecordsClickListener(this));
        }
        View withdraw = finder.findViewById(R.id.withdraw);
        if (withdraw != null) {
            withdraw.setOnClickListener(new AccountWithdrawRecordsClickListener(this));
        }
        View topUp = finder.findViewById(R.id.topUp);
        if (topUp != null) {
            topUp.setOnClickListener(new AccountTopUpRecordsClickListener(this));
        }
        // Runs last, after balanceText and currencyIcon are assigned.
        refreshBalance();
    }

}
