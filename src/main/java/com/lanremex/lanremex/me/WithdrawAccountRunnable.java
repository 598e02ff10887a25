/*
 * Fills the withdraw form's account field, on the UI thread, with the "account" value of the saved
 * account that WithdrawAccountCallback matched to the current pay method.
 */
package com.lanremex.lanremex.me;

import org.json.JSONObject;

class WithdrawAccountRunnable implements Runnable {
    final WithdrawAccountCallback accountCallback;
    final JSONObject accountObject;

    WithdrawAccountRunnable(WithdrawAccountCallback callback, JSONObject account) {
        accountCallback = callback;
        accountObject = account;
    }

    @Override
    public void run() {
        this.accountCallback.withdrawActivity.accountEdit.setText(this.accountCallback.withdrawActivity.getStringValue(this.accountObject, "account"));
    }
}
