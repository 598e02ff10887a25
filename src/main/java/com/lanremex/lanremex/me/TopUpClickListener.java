/*
 * Click handler that calls submitTopUp on the generated TopUpActivity_, which starts payment for
 * the entered amount.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class TopUpClickListener implements View.OnClickListener {
    final TopUpActivity_ activity;

    TopUpClickListener(TopUpActivity_ topUpActivity) {
        activity = topUpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTopUp();
    }
}
