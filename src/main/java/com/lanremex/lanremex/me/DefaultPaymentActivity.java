/*
 * Screen for choosing the default pay account. loadPaymentSettings reads the saved currency from
 * the login preferences, derives payMethod from it and highlights the matching option, then asks
 * the server for the existing pay accounts so DefaultPaymentLoadCallback can fill in accountNumber
 * and accountId. The confirm button leads to saveAccount, which deletes the known account and
 * posts the new one; the successful reply moves on to the account screen. payMethod, accountNumber
 * and accountId are shared with the callbacks, so loadPaymentSettings has to run before confirm
 * for the old account to be replaced.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultPaymentActivity extends ApiActivity {
    TextView currencyNameText;

    LinearLayout paypalLayout;

    LinearLayout alipayLayout;

    ImageView paypalIcon;

    ImageView alipayIcon;

    EditText accountInput;

    /**
     * Filled by DefaultPaymentLoadCallback from the server list and shown by
     * DefaultPaymentAccountUpdater; it stays null until a matching account arrives.
     */
    String accountNumber = null;

    /**
     * Id of the existing account whose pay_method matches; when it is non-null, saveAccount
     * deletes that account before posting the new one.
     */
    String accountId = null;

    /**
     * Set only by loadPaymentSettings: currency "0" gives "100" and currency "100" gives "200";
     * any other currency leaves it as it was, null at first.
     */
    public String payMethod;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads views that binding must already have set: currencyNameText is used without a null
     * check, while each layout is checked before its icons change.
     */
    public void loadPaymentSettings() {
        this.preferences = this.getLoginPrefs();
        String currency = this.preferences.getString("currency", null);
        String currencyName = this.preferences.getString("currency_name", "--");
        this.currencyNameText.setText(currencyName);
        // payMethod is chosen before the request below is sent, because the load callback matches
        // server items against it.
        if ("0".equals(currency)) {
            this.payMethod = "100";
            if (this.paypalLayout != null) {
                this.paypalLayout.setBackgroundResource(R.drawable.blue_border);
                this.paypalIcon.setImageResource(R.drawable.icon_paypa_yesl);
                this.alipayIcon.setImageResource(R.drawable.icon_alipay_no);
            }
        } else if ("100".equals(currency)) {
            this.payMethod = "200";
            if (this.alipayLayout != null) {
                this.alipayLayout.setBackgroundResource(R.drawable.blue_border);
                this.paypalIcon.setImageResource(R.drawable.icon_paypa_no);
                this.alipayIcon.setImageResource(R.drawable.icon_alipay_yes);
            }
        }
        this.sendRequest("get", "/api/v1/pay/account/", new DefaultPaymentLoadCallback(this));
    }

    public void confirm(View v) {
        // Only an empty string is refused; input made only of spaces still counts as an account
        // number.
        if (!"".equals(this.accountInput.getText().toString())) {
            this.saveAccount();
        } else {
            Toast.makeText(this.getContext(), this.getResources().getText(R.string.please_enter_account_number), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveAccount() {
        if (this.accountId != null) {
            // The DELETE reply is ignored; only the POST reply leads back to the wallet.
            this.sendRequest("delete", this.buildUrl("/api/v1/pay/account/", this.accountId), response -> { });
        }
        // If a put fails, the error is only logged and the POST still goes out with whatever keys
        // were set.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("pay_method", this.payMethod);
            requestJson.put("account", this.accountInput.getText().toString());
        } catch (JSONException e) {
            Log.d("DefaultPaymentAct", "onClick: json put fail");
        }
        this.sendRequest("post", "/api/v1/pay/account/", requestJson);
    }

    @Override
    public String getLogTag() {
        return "DefaultPaymentAct";
    }

    @Override
    public void handleSuccessResponse(Response response) throws IOException {
        // The reply is the pay account, not the user, so nothing is saved from it.
        this.goToNextActivity();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Class getNextActivityClass() {
        return AccountActivity_.class;
    }
}
