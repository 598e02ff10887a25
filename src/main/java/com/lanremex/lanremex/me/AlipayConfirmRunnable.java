/*
 * Closing step after an Alipay confirm reply. It shows a toast, reports RESULT_OK to the caller
 * and finishes PayActivity, reaching the activity through the callback that created it.
 */
package com.lanremex.lanremex.me;

import android.app.Activity;
import android.widget.Toast;

class AlipayConfirmRunnable implements Runnable {
    final AlipayConfirmCallback callback;

    AlipayConfirmRunnable(AlipayConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, "支付成功", Toast.LENGTH_SHORT).show();
        // The result must be set before finish, or the caller does not receive RESULT_OK.
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
