/*
 * Shows an order's amount, credit, due sum and project name from intent extras, and lets the user
 * either confirm the order with a POST or pay through PayActivity. loadOrder must run first: it
 * stores orderSn, projectName and dueAmount, which confirmOrder and openPayActivity read. It also
 * hides payment options according to balance and currency. The overridden finish opens the main
 * screen on the order tab before closing. It is reached on a successful confirm response or an OK
 * result from PayActivity, while back and close call super.finish and skip that step.
 */
package com.lanremex.lanremex.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Response;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.PayActivity;

import org.json.JSONObject;

public class PayOrderActivity extends ApiActivity {

    TextView amountView;
    TextView creditView;
    TextView dueView;
    TextView projectNameView;

    LinearLayout paypalLayout;
    LinearLayout alipayLayout;

    Button confirmButton;

    private String orderSn;
    private String projectName;
    private String dueAmount;

    @Override
    public String getLogTag() {
        return "PayOrderActivity";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Class getNextActivityClass() {
        return InputOrderInformationActivity_.class;
    }

    @Override
    public void handleSuccessResponse(Response response) {
        JSONObject responseJson = parseResponseJson(response);
        Log.d("PayOrderActivity", "extraResponseHandler: " + responseJson);
        finish();
    }

    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity_.class);
        intent.putExtra("default", R.id.orderFooterButton);
        startActivity(intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result closes through the overridden finish. requestCode is not checked; request
        // 0 is the only one started here.
        if (Activity.RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.finish bypasses the override, so back closes this screen without opening the main
        // screen.
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void close() {
        // Same as back: closes without opening the main screen.
        super.finish();
    }

    public void loadOrder() {
        Intent intent = getIntent();
        amountView.setText(intent.getStringExtra("amount"));
        creditView.setText(intent.getStringExtra("credit"));
        dueAmount = intent.getStringExtra("due");
        dueView.setText(dueAmount);
        projectName = intent.getStringExtra("projectName");
        projectNameView.setText(projectName);
        orderSn = intent.getStringExtra("sn");
        // Defaults to false when the extra is missing, which sends control to the currency branch.
        boolean isEnough = intent.getBooleanExtra("isEnough", false);
        // When the balance is enough, both the Alipay and PayPal layouts are hidden. Otherwise
        // currency "0" hides the Alipay layout and confirm button, "100" hides the PayPal layout and
        // confirm button, and any other value hides nothing.
        if (isEnough) {
            hideViews(alipayLayout, paypalLayout);
        } else {
            String currency = getPrefString("currency");
            if ("0".equals(currency)) {
                hideViews(alipayLayout, confirmButton);
            } else if ("100".equals(currency)) {
                hideViews(paypalLayout, confirmButton);
            }
        }
    }

    public void confirmOrder() {
        // Passes orderSn and "confirm" to buildUrl with the order path; orderSn is null if
        // loadOrder has not run.
        sendRequest("post", buildUrl("/api/v1/order/", orderSn, "confirm"));
    }

    public void openPayActivity() {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("sn", orderSn);
        intent.putExtra("projectName", projectName);
        // Strips the currency sign, e.g. "$12.50" becomes "12.50". dueAmount is only set by
        // loadOrder.
        intent.putExtra("amount", dueAmount.replace("$", "").replace("￥", ""));
        intent.putExtra("action", 2);
        // Request code 0; the result comes back to onActivityResult above.
        startActivityForResult(intent, 0);
    }

}
