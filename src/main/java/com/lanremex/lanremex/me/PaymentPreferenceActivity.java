/*
 * Lets the user pick one of two currency codes, "0" from the blue option or "100" from the grey
 * one, and saves it with a PATCH of profile.currency on the logged-in user. On a successful reply
 * the user info is stored in the login prefs and the currency read back from the reply is returned
 * to the caller as the "currency" extra with RESULT_OK. If prefs already hold a usable currency,
 * onCreate returns it at once the same way.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import java.io.IOException;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import okhttp3.Response;

@EActivity(R.layout.activity_payment_preference)
public class PaymentPreferenceActivity extends ApiActivity {

    @ViewById(R.id.blueOption)
    TextView dollarOption;
    @ViewById(R.id.greyOption)
    TextView yuanOption;

    /**
     * Null means nothing is selected yet; saveCurrency shows a toast instead of sending until one
     * of the option clicks sets it.
     */
    private String currency = null;

    @Override
    public String getLogTag() {
        return "PaymentPreferenceAct";
    }

    @Override
    public Class getNextActivityClass() {
        return WalletActivity.class;
    }

    @Override
    public void handleSuccessResponse(Response response) throws IOException {
        String jsonText = response.body().string();
        Log.d(getLogTag(), "onResponse: " + jsonText);
        UserInfoSaver.saveUserInfo(jsonText, getLoginPrefs());
        JSONObject userJson = parseJson(jsonText);
        // The returned value is the one the server reports under profile, not the local selection.
        currency = getStringValue(userJson, "profile", "currency");
        finishWithCurrency();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setting a result, so the caller gets RESULT_CANCELED and no
        // currency.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a currency is already chosen, nothing to select here
        String userCurrency = getPrefStringOr("currency", null);
        // Null, the empty string and the text "null" all count as unset, and in those cases the
        // screen stays open for selection.
        if (userCurrency != null && !"".equals(userCurrency) && !"null".equals(userCurrency)) {
            Intent intent = new Intent();
            intent.putExtra("currency", userCurrency);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Click(R.id.blueOption)
    public void selectDollarOption() {
        dollarOption.setBackgroundResource(R.drawable.blue_border);
        yuanOption.setBackgroundResource(R.drawable.grey_border);
        currency = "0";
    }

    @Click(R.id.greyOption)
    public void selectYuanOption() {
        dollarOption.setBackgroundResource(R.drawable.grey_border);
        yuanOption.setBackgroundResource(R.drawable.blue_border);
        currency = "100";
    }

    @Click(R.id.save)
    public void saveCurrency() {
        if (currency == null) {
            Toast.makeText(this, R.string.please_select_currency_type, Toast.LENGTH_SHORT).show();
        } else {
            String url = buildUrl("/api/v1/user/", getLoginUserId());
            // The selected code is nested under "profile", the same place handleSuccessResponse
            // reads it back from the reply.
            JSONObject profileJson = arrayToJson(new String[][]{{"currency", currency}});

            JSONObject json = new JSONObject();
            putChildJson(json, "profile", profileJson);

            sendRequest("patch", url, json);
        }
    }

    public void reset() {

    }

    /**
     * Called from handleSuccessResponse once the server reply has set currency, so the caller
     * receives the saved code.
     */
    public void finishWithCurrency() {
        Intent result = new Intent();
        result.putExtra("currency", currency);
        setResult(RESULT_OK, result);
        finish();
    }
}
