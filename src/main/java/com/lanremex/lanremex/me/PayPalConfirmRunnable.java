package com.lanremex.lanremex.me;

import android.app.Activity;
import android.widget.Toast;

class PayPalConfirmRunnable implements Runnable {
    final PayPalConfirmCallback outer;

    PayPalConfirmRunnable(PayPalConfirmCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, "支付成功", Toast.LENGTH_SHORT).show();
        // setResult has to precede finish, or the caller does not receive RESULT_OK.
        outer.activity.setResult(Activity.RESULT_OK);
        outer.activity.finish();
    }
}
