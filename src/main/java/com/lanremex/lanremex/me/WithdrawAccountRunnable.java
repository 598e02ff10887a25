package com.lanremex.lanremex.me;

import org.json.JSONObject;

/**
 * Writes the matched account into the account field. It is posted through runOnUiThread because it
 * touches a view.
 */
class WithdrawAccountRunnable implements Runnable {
    final WithdrawAccountCallback accountCallback;
    final JSONObject accountObject;

    WithdrawAccountRunnable(WithdrawAccountCallback withdrawAccountCallback, JSONObject jSONObject) {
        accountCallback = withdrawAccountCallback;
        accountObject = jSONObject;
    }

    @Override
    public void run() {
        this.accountCallback.withdrawActivity.accountEdit.setText(this.accountCallback.withdrawActivity.getStringValue(this.accountObject, "account"));
    }
}
