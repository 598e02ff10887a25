/*
 * Runs on the UI thread after a successful withdrawal: shows the success toast, then finishes
 * WithdrawActivity so the user returns to the previous screen.
 */
package com.lanremex.lanremex.me;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class WithdrawSuccessRunnable implements Runnable {
    final WithdrawActivity withdrawActivity;

    WithdrawSuccessRunnable(WithdrawActivity withdrawActivity) {
        this.withdrawActivity = withdrawActivity;
    }

    @Override
    public void run() {
        Toast.makeText(this.withdrawActivity, R.string.success, Toast.LENGTH_SHORT).show();
        this.withdrawActivity.finish();
    }
}
