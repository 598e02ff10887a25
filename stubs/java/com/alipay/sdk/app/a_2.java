// Billing stand-in for Alipay's PayTask under the app's shrunk name. It answers "not paid" (6001)
// unless a test itself called setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class a_2 {
    private static volatile boolean paidForTest;
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** pay: the result text for the order. */
    public String a(String orderInfo, boolean showLoading) {
        if (!paidForTest) {
            return "resultStatus={6001};memo={payment not completed};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
