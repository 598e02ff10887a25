/*
 * Runnable that DefaultPaymentLoadCallback posts to the UI thread; it copies the account number
 * already stored on the activity into the account input field.
 */
package com.lanremex.lanremex.me;

class DefaultPaymentAccountUpdater implements Runnable {
    final DefaultPaymentLoadCallback callback;

    DefaultPaymentAccountUpdater(DefaultPaymentLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.accountInput.setText(this.callback.activity.accountNumber);
    }
}
