/*
 * Click handler that calls validateAndSubmit on the generated WithdrawActivity_, so clicks pass
 * the empty-field checks before submitting.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {
    final WithdrawActivity_ activity;

    WithdrawClickListener(WithdrawActivity_ withdrawActivity) {
        activity = withdrawActivity;
    }

    @Override
    public void onClick(View view) {
        activity.validateAndSubmit();
    }
}
