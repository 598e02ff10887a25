/*
 * Top-up form that shows the stored currency, highlights the payment method matching it, and hands
 * the entered amount to PayActivity. Payment happens in PayActivity; when it returns RESULT_OK
 * this screen finishes. Pressing Back also just finishes the screen.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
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

@EActivity(R.layout.activity_top_up)
public class TopUpActivity extends ApiActivity {
    @ViewById(R.id.currencyName)
    TextView currencyNameView;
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

    @Override
    public Class getNextActivityClass() {
        return AccountActivity_.class;
    }

    @Override
    public String getLogTag() {
        return "TopUpActivity";
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//当支付结束后，关闭本页面
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void handleSuccessResponse(Response response) {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void updateCurrencyView() {
        // If the currency is missing, empty or the literal "null", the currency name view keeps
        // its layout text.
        String currency = getPrefStringOr("currency", null);
        if (currency != null && !"".equals(currency) && !"null".equals(currency)) {
            currencyNameView.setText(getPrefStringOr("currency_name", "--"));
        }
        // Currency "0" selects the PayPal row with a "$" symbol, and "100" selects the Alipay row
        // with "￥". Any other value leaves both rows unstyled, and a row is styled only when the
        // layout contains it.
        if ("0".equals(currency)) {
            if (paypalLayout != null) {
                currencySymbolView.setText("($)");
                paypalLayout.setBackgroundResource(R.drawable.blue_border);
                paypalIcon.setImageResource(R.drawable.icon_paypa_yesl);
                alipayIcon.setImageResource(R.drawable.icon_alipay_no);
            }
        } else if ("100".equals(currency)) {
            if (alipayLayout != null) {
                currencySymbolView.setText("(￥)");
                alipayLayout.setBackgroundResource(R.drawable.blue_border);
                paypalIcon.setImageResource(R.drawable.icon_paypa_no);
                alipayIcon.setImageResource(R.drawable.icon_alipay_yes);
            }
        }
    }

    @Click(R.id.topUpButton)
    public void submitTopUp() {
        String amount = amountEdit.getText().toString();
        // Only emptiness is checked. The raw text, such as "12.50", is passed on as a string with
        // action 1 and request code 0, so onActivityResult can close this page.
        if (!"".equals(amount)) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("action", 1);
            startActivityForResult(intent, 0);
        } else {
            Toast.makeText(this, "Please input amount", Toast.LENGTH_SHORT).show();
        }
    }
}
