package com.lanremex.lanremex.me;

import org.json.JSONObject;

class PayResponseRunnable implements Runnable {
    final PayResponseListener outer;
    final JSONObject response;

    PayResponseRunnable(PayResponseListener outer, JSONObject response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        // Runs on the UI thread, so handlePayResult may touch views.
        outer.activity.handlePayResult(response);
    }
}
