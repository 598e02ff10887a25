/*
 * Delivers one parsed payment response to the activity's handlePayResult. It is posted through
 * runOnUiThread, so the handler runs on the UI thread.
 */
package com.lanremex.lanremex.me;

import org.json.JSONObject;

class PayResponseRunnable implements Runnable {
    final PayResponseListener listener;
    final JSONObject response;

    PayResponseRunnable(PayResponseListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        listener.activity.handlePayResult(response);
    }
}
