// Billing stand-in for a PayPal payment step: answers null (not paid) unless a test itself called
// setPaidForTest(true); then a payment id "PAY-<n>".
package paypal;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

public final class PayPalStandIn {
    private static volatile boolean paidForTest;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private PayPalStandIn() {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static String pay(Activity activity, String amount) {
        return paidForTest ? "PAY-" + COUNTER.incrementAndGet() : null;
    }
}
