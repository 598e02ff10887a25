/*
 * Acts on the payment result string that PayTask sends as message code 1, by its resultStatus.
 * Statuses 9000 and 8000 both pass the result info to the activity's confirmAlipay, 8000 after a
 * pending toast; any other status toasts a failure and finishes the activity.
 */
package com.lanremex.lanremex.me;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanremex.lanremex.me.util.PayResult;

class PayResultHandler extends Handler {

    final PayActivity activity;

    PayResultHandler(PayActivity activity) {
        // The no-argument Handler binds to the looper of the thread that constructs it, so
        // handleMessage runs on that thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);

                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.confirmAlipay(resultInfo);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // "8000"代表支付结果还在等待确认
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    activity.confirmAlipay(resultInfo);

                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                break;
            // Other message codes are ignored.
            default:
                break;
        }
    }
}
