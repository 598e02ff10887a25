/*
 * Copies the saved currency into the callback activity's currency field and shows the saved credit
 * in its balance text. Because it sets views, it has to run on the UI thread.
 */
package com.lanremex.lanremex.me;

/**
 * Credit shows "--" when not saved.
 */
class CreditDisplayRunnable implements Runnable {
    final ProfileFetchCallback callback;

    CreditDisplayRunnable(ProfileFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.currency = callback.activity.getPrefStringOr("currency", null);
        callback.activity.balanceText.setText(callback.activity.getLoginPrefs().getString("credit", "--"));
    }
}
