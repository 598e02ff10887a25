package com.lanremex.lanremex.me;

/**
 * The callback's activity must be a WalletActivity, or the cast throws ClassCastException. Credit
 * shows "--" when not saved.
 */
class CreditDisplayRunnable implements Runnable {
    final ProfileFetchCallback holder;

    CreditDisplayRunnable(ProfileFetchCallback data) {
        holder = data;
    }

    @Override
    public void run() {
        ((WalletActivity) holder.activity).currency = holder.activity.getPrefStringOr("currency", null);
        holder.activity.balanceText.setText(holder.activity.getLoginPrefs().getString("credit", "--"));
    }
}
