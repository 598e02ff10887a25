/*
 * Withdrawal form. initWithdrawForm shows the stored currency, derives payMethod from it, and
 * fetches the saved payout accounts so WithdrawAccountCallback can prefill the account field. The
 * withdraw button checks that both fields are filled, then posts the account, amount and method.
 * Success shows a toast and closes the screen; a 400 reply shows the server's "message", and other
 * errors go to the base handler.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_withdraw)
public class WithdrawActivity extends ApiActivity {
    @ViewById(R.id.currencyName)
    TextView currencyNameView;
    @ViewById(R.id.accountInput)
    EditText accountEdit;
    @ViewById(R.id.amountInput)
    EditText amountEdit;
    @ViewById(R.id.paypalMethod)
    LinearLayout paypalLayout;
    @ViewById(R.id.alipayMethod)
    LinearLayout alipayLayout;
    @ViewById(R.id.paypalIcon)
    ImageView paypalIcon;
    @ViewById(R.id.alipayIcon)
    ImageView alipayIcon;
    @ViewById(R.id.currencySymbol)
    TextView currencySymbolView;
    /**
     * Pay method sent with the withdrawal and used to match saved accounts. It stays null when the
     * currency is neither "0" nor "100".
     */
    public String payMethod;

    @Override
    public String getLogTag() {
        return "WithdrawActivity";
    }

    @Override
    public Class getNextActivityClass() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleSuccessResponse(Response response) {
        runOnUiThread(new WithdrawSuccessRunnable(this));
    }

    @Override
    public void handleErrorResponse(Response response) {
        if (response.code() == 400) {
            runOnUiThread(new WithdrawErrorRunnable(this, parseResponseJson(response)));
            return;
        }
        super.handleErrorResponse(response);
    }

    public void submitWithdraw() {
        // Text is sent untrimmed, so " 25 " stays as typed; validation trims only to test for
        // emptiness.
        JSONObject body = arrayToJson(new String[][]{{"pay_account", accountEdit.getText().toString()}, {"amount", amountEdit.getText().toString()}, {"pay_method", payMethod}});
        sendRequest("post", "/api/v1/pay/withdrawal/", body,true);
    }

    @Click(R.id.withdrawButton)
    public void validateAndSubmit() {
        // The amount is checked before the account, so when both are empty only the amount prompt
        // appears.
        if ("".equals(amountEdit.getText().toString().trim())) {
            Toast.makeText(this, R.string.please_enter_amount, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(accountEdit.getText().toString().trim())) {
            Toast.makeText(this, R.string.please_enter_account_number, Toast.LENGTH_SHORT).show();
            return;
        }
        submitWithdraw();
    }

    @AfterViews
    public void initWithdrawForm() {
        String currency = getPrefStringOr("currency", null);
        currencyNameView.setText(getPrefStringOr("currency_name", "--"));
        // Currency "0" maps to pay method "100" and the PayPal row, and currency "100" maps to pay
        // method "200" and the Alipay row. Any other value leaves payMethod null and no row
        // styled.
        if ("0".equals(currency)) {
            payMethod = "100";
            if (paypalLayout != null) {
                currencySymbolView.setText("($)");
                paypalLayout.setBackgroundResource(R.drawable.blue_border);
                paypalIcon.setImageResource(R.drawable.icon_paypa_yesl);
                alipayIcon.setImageResource(R.drawable.icon_alipay_no);
            }
        } else if ("100".equals(currency)) {
            payMethod = "200";
            if (alipayLayout != null) {
                currencySymbolView.setText("(￥)");
                alipayLayout.setBackgroundResource(R.drawable.blue_border);
                paypalIcon.setImageResource(R.drawable.icon_paypa_no);
                alipayIcon.setImageResource(R.drawable.icon_alipay_yes);
            }
        }
        // This request is sent after payMethod is set, because the callback compares each
        // account's pay_method with it.
        sendRequest("get", "/api/v1/pay/account/", new WithdrawAccountCallback(this));
    }
}
