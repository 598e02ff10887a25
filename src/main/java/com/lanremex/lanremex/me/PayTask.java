/*
 * Builds an a_2 object with the activity, passes orderInfo and true to its a method, and sends the
 * returned string to activity.handler as message code 1, which PayResultHandler reads.
 */
package com.lanremex.lanremex.me;

import android.os.Message;

class PayTask implements Runnable {

    final PayActivity activity;
    final String orderInfo;

    PayTask(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.a_2 alipay = new com.alipay.sdk.app.a_2(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.a(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
