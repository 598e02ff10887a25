package com.lanremex.lanremex.me;

import android.app.Activity;
import android.widget.Toast;

class AlipayConfirmRunnable implements Runnable {
    final AlipayConfirmCallback outer;

    AlipayConfirmRunnable(AlipayConfirmCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, "支付成功", Toast.LENGTH_SHORT).show();
        // The result must be set before finish, or the caller does not receive RESULT_OK.
        outer.activity.setResult(Activity.RESULT_OK);
        outer.activity.finish();
    }
}
