/*
 * Wallet screen that shows the balance and routes payout, top-up and withdraw actions. Each action
 * first checks the in-memory currency. If none is set, it opens PaymentPreferenceActivity_ for a
 * result, with request code 0 for payout, 1 for top-up and 2 for withdraw. onActivityResult then
 * stores the chosen currency and opens the matching screen. Returning to the activity refetches
 * the balance and redraws the currency icon from that same field.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import okhttp3.Response;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

public class WalletActivity extends ApiActivity {

    /**
     * Currency preference read from the prefs in onCreate. Null, "" and the literal string "null"
     * all count as unset. onActivityResult updates only this field and does not write it back to
     * preferences.
     */
    String currency;

    /**
     * Dereferenced by refreshBalance without a null check, so it must be bound before the activity
     * restarts.
     */
    TextView balanceText;

    TextView currencyIcon;


    @Override
    public String getLogTag() {
        return "TransactionRecords";
    }


    @Override
    public Class getNextActivityClass() {
        return MainActivity_.class;
    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void handleSuccessResponse(Response response) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TransactionRecords", "onActivityResult: return result");
        // Request codes must match those passed to startActivityForResult below. For example,
        // payout with currency "null" sends code 0; on RESULT_OK with extra currency "0", the
        // field becomes "0" and DefaultPaymentActivity_ opens. A cancelled result or any other
        // code leaves currency unchanged and opens nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            currency = data.getStringExtra("currency");
            Log.d("TransactionRecords", "onActivityResult: currency is" + currency);
            launchActivity(DefaultPaymentActivity_.class);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            currency = data.getStringExtra("currency");
            Log.d("TransactionRecords", "onActivityResult: currency is" + currency);
            launchActivity(TopUpActivity_.class);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            currency = data.getStringExtra("currency");
            Log.d("TransactionRecords", "onActivityResult: currency is" + currency);
            launchActivity(WithdrawActivity_.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is null, so a user with no stored preference starts unset and the first
        // action opens the preference picker.
        currency = getPrefStringOr("currency", null);
    }


    @Override
    public void refreshUser() {
        super.refreshUser();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("TransactionRecords", "onRestart: activity restart");
        // Coming back to the wallet refetches the balance and redraws the currency icon.
        refreshBalance();
    }


    @Override
    public void onPrepareIntent(Intent intent) {
        // Tags outgoing intents with the me footer button id under "default".
        intent.putExtra("default", R.id.meFooterButton);
    }


    public void payoutAccountOrSetPreference() {
        // The string "null" is checked along with null and "", so a preference stored as text
        // "null" is still treated as missing.
        if (currency == null || "".equals(currency) || "null".equals(currency)) {
            Log.d("TransactionRecords", "payoutReference:  setting payment preference.");
            startActivityForResult(new Intent(this, PaymentPreferenceActivity_.class), 0);
        } else {
            launchActivity(DefaultPaymentActivity_.class);
        }
    }


    public void withdrawOrSetPreference() {
        if (currency == null || "".equals(currency) || "null".equals(currency)) {
            Log.d("TransactionRecords", "payoutReference:  setting payment preference.");
            startActivityForResult(new Intent(this, PaymentPreferenceActivity_.class), 2);
        } else {
            // With a currency already set, this opens the withdraw screen through a plain
            // startActivity rather than launchActivity.
            startActivity(new Intent(this, WithdrawActivity_.class));
        }
    }


    public void transactionList(View view) {
        Intent intent = new Intent(this, TransactionRecordsActivity_.class);
        // The clicked view's id is passed as "type", so each button that calls this opens the
        // records list with its own id.
        intent.putExtra("type", view.getId());
        startActivity(intent);
    }


    public void topUpOrSetPreference(){
        if (currency == null || "".equals(currency) || "null".equals(currency)) {
            // Request code 1 ties the picker's result to the top-up branch of onActivityResult.
            startActivityForResult(new Intent(this,PaymentPreferenceActivity_.class),1);
        } else {
            launchActivity(TopUpActivity_.class);
        }
    }


    /**
     * request user' balance.
     */
    public void requestBalance() {
        // Starts a user fetch; ProfileFetchCallback receives the result for this activity.
        fetchUser(new ProfileFetchCallback(this));
    }


    // refresh balance.
    public void refreshBalance() {
        // Shows the cached credit at once, or "--" if none is stored, before the fresh request
        // below completes.
        balanceText.setText(getLoginPrefs().getString("credit", "--"));
        requestBalance();
        // Only the exact string "0" (dollars) selects icon_dollor. Any other value, null included,
        // uses icon_money.
        if ("0".equals(currency)) {
            //$
            currencyIcon.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_dollor), null, null, null);
        } else {
            currencyIcon.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_money), null, null, null);
        }
    }

}
