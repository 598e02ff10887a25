/*
 * onCreate reads the amount, action and sn extras, picks the pay method from the stored currency,
 * fills the summary views and posts the payment request. handlePayResult takes the created payment
 * and stores pay_sn. It then either runs PayTask on a new thread with order_info, or pays through
 * paypal.PayPalStandIn and posts the PayPal confirm. Alipay results come back through
 * confirmAlipay, and a 400 error closes the screen with the backend's message.
 */
package com.lanremex.lanremex.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import org.json.JSONObject;

/**
 * Pays a top up (action 1) or an order (action 2) with the method of the stored currency:
 * "0" PayPal (pay_method "100"), "100" Alipay (pay_method "200"). The backend creates the
 * payment, the method's SDK pays it, and the backend confirms it; RESULT_OK only on a confirm.
 */
public class PayActivity extends ApiActivity {

    /**
     * Receives the Alipay result from PayTask on the main thread.
     */
    Handler handler;

    /**
     * Amount from the intent. It is sent unchanged in the payment request, used for the PayPal
     * call and shown as the price.
     */
    String amount;

    /**
     * "200" for Alipay, otherwise "100"; it decides the branch taken in handlePayResult.
     */
    String payMethod;

    /**
     * Set from the create reply; the PayPal confirm sends it back together with the payment id.
     */
    String paySn;

    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        handler = new PayResultHandler(this);
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        // Without an action extra, the screen treats the payment as a top up (1).
        int action = intent.getIntExtra("action", 1);
        // Any stored currency other than "100", including none, selects PayPal. For example, "0"
        // or a missing value gives pay_method "100" and a $ prefix.
        boolean alipay = "100".equals(getPrefStringOr("currency", null));
        payMethod = alipay ? "200" : "100";

        ((TextView) findViewById(R.id.payName)).setText(action == 2 ? intent.getStringExtra("projectName") : getString(R.string.wallet_top_up));
        ((TextView) findViewById(R.id.payAmount)).setText((alipay ? "￥" : "$") + amount);
        ((TextView) findViewById(R.id.payMethodName)).setText(alipay ? R.string.wallet_alipay : R.string.wallet_paypal);
        statusText = (TextView) findViewById(R.id.payStatus);
        statusText.setText(R.string.wallet_paying);

        JSONObject json = arrayToJson(new String[][]{{"action", String.valueOf(action)}, {"amount", amount}, {"sn", intent.getStringExtra("sn")}, {"pay_method", payMethod}});
        sendRequest("post", "/api/v1/pay/payment/", json, new PayResponseListener(this));
    }

    /**
     * Gets the created payment ({pay_sn, amount, pay_method, order_info}) and pays it.
     */
    public void handlePayResult(JSONObject response) {
        paySn = getStringValue(response, "pay_sn");
        if ("200".equals(payMethod)) {
            new Thread(new PayTask(this, getStringValue(response, "order_info"))).start();
            return;
        }
        String paymentId = paypal.PayPalStandIn.pay(this, amount);
        // A null id is treated as an unfinished payment: the status text, a toast and a
        // non-cancelable dialog all say so, and the dialog's button goes to PayCancelListener.
        if (paymentId == null) {
            statusText.setText(R.string.wallet_payment_not_completed);
            Toast.makeText(this, R.string.wallet_payment_not_completed, Toast.LENGTH_SHORT).show();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.wallet_payment_not_completed)
                    .setCancelable(false)
                    .setPositiveButton(R.string.wallet_close, new PayCancelListener(this))
                    .show();
        } else {
            sendRequest("post", "/api/v1/pay/paypal/confirm/", arrayToJson(new String[][]{{"pay_sn", paySn}, {"payment_id", paymentId}}), new PayPalConfirmCallback(this));
        }
    }

    public void confirmAlipay(String resultInfo) {
        sendRequest("post", "/api/v1/pay/alipay/confirm/", arrayToJson(new String[][]{{"result", resultInfo}}), new AlipayConfirmCallback(this));
    }

    @Override
    public void handleErrorResponse(Response response) {
        // A refused payment (400) shows the backend's message and closes the screen.
        if (response.code() == 400) {
            final String message = getStringValue(parseResponseJson(response), "message");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PayActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            return;
        }
        super.handleErrorResponse(response);
    }

    /**
     * Left empty; each request in this class passes its own listener or callback.
     */
    @Override
    public void handleSuccessResponse(Response response) {
    }

    /**
     * Finishes without setResult, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public String getLogTag() {
        return "PayActivity";
    }

    @Override
    public Class getNextActivityClass() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
