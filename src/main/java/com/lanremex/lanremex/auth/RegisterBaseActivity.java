/*
 * Implements registration. The user picks an account type with two radio buttons (0 for
 * translator, 100 for customer) and fills in username, email and password. submitRegistration
 * validates these and posts them to the registration endpoint through ApiActivity.sendRequest. A
 * success opens ActivationActivity and closes this screen, while a 400 response with a message
 * shows it as a toast. accountType is shared state: the selection methods and initAccountType
 * write it, and submitRegistration sends it.
 */
package com.lanremex.lanremex.auth;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.content.ContextCompat;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import org.json.JSONObject;

public class RegisterBaseActivity extends ApiActivity
{
    RadioButton translatorRadio;
    RadioButton customerRadio;
    TextView usernameField;
    TextView emailField;
    TextView passwordField;
    /**
     * 0 means translator and 100 means customer; selectTranslator and selectCustomer keep it in
     * step with the highlighted radio.
     */
    public int accountType;

    public RegisterBaseActivity()
    {
        // Starts as translator until initAccountType reads the intent.
        this.accountType = 0;
    }

    /**
     * @param response When status is not 200 OK
     */
    @Override // com.lanremex.ApiActivity
    public void handleErrorResponse(Response response)
    {
        JSONObject data = parseResponseJson(response);
        Log.d("RegisterActivity", "notSuccessHandler: " + data);
        // Only status 400 is acted on; other codes are logged above and otherwise ignored.
        switch (response.code())
        {
            case 400:
                final String msg = getStringValue(data, "message");
                if (!"".equals(msg))
                {
                    // runOnUiThread shows the toast on the UI thread, whichever thread delivers
                    // the response.
                    runOnUiThread(new RegisterErrorToast(this, msg));
                }
        }

    }

    @Override // com.lanremex.ApiActivity
    public String getLogTag()
    {
        return null;
    }

    @Override // com.lanremex.ApiActivity
    public Context getContext()
    {
        return this;
    }

    @Override // com.lanremex.ApiActivity
    public Class getNextActivityClass()
    {
        return null;
    }

    @Override // com.lanremex.ApiActivity
    public void handleSuccessResponse(Response response)
    {
        Intent intent = new Intent(this, ActivationActivity.class);
        startActivity(intent);
        // finish drops this screen, so Back from ActivationActivity does not return to it.
        finish();
    }


    @Override // android.app.Activity
    public void onBackPressed()
    {
        finish();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.register_menu, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Switching to login opens LoginActivity_ and finishes this screen; the item is still
            // passed to super afterwards.
            case R.id.login:
                Intent intent = new Intent(this, LoginActivity_.class);
                startActivity(intent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener of translator radio button
     *
     */
    public void selectTranslator()
    {
        this.accountType = 0;
        // Changes only text colours, blue for the chosen label and grey for the other; checked
        // state is not touched here.
        translatorRadio.setTextColor(ContextCompat.getColor(this,
                R.color.blue));
        customerRadio.setTextColor(ContextCompat.getColor(this,
                R.color.light_grey_font));
    }

    /**
     * Listener of customer radio button
     *
     */

    public void selectCustomer()
    {
        // Mirrors selectTranslator with the colours swapped and 100 as the account type.
        this.accountType = 100;
        customerRadio.setTextColor(ContextCompat.getColor(this,
                R.color.blue));
        translatorRadio.setTextColor(ContextCompat.getColor(this,
                R.color.light_grey_font));
    }

    /**
     * Listener of register button, request on server
     *
     */
    public void submitRegistration()
    {
        Log.d("RegisterActivity", "registerButton: register");
        String username = this.usernameField.getText().toString();
        String email = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();
        // The username is trimmed before measuring, so "  abc  " counts as 3 characters and is
        // rejected. The checks stop at the first failure, showing one toast and sending nothing.
        if (username.trim().length() < 6)
        {
            Toast.makeText(this, R.string.username_should_no_less_than, Toast.LENGTH_SHORT).show();
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            Toast.makeText(this, R.string.please_enter_correct_email, Toast.LENGTH_SHORT).show();
        }
        else if (password.length() < 6)
        {
            Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // accountType goes as a string, for example "100" for customer, alongside username,
            // email and password.
            JSONObject data = arrayToJson(new String[][]{{"account_type", "" + accountType},
                    {"username", username}, {"email", email}, {"password", password}});
            sendRequest("post", "/api/v1/auth/registration/", data);
        }
    }

    /**
     * choose radio button according to request
     *
     */
    public void initAccountType()
    {
        // Reads the launching intent's "accountType" extra, using 0 when it is absent.
        accountType = getIntent().getIntExtra("accountType", 0);
        Log.d("RegisterActivity", "init: " + accountType);
        // Only exactly 100 selects customer. Any other value, for example 5, falls to translator,
        // and selectTranslator then resets accountType to 0.
        if (accountType == 100)
        {
            Log.d("RegisterActivity", "init: customer");
            translatorRadio.setChecked(false);
            customerRadio.setChecked(true);
            selectCustomer();
        }
        else
        {
            customerRadio.setChecked(false);
            translatorRadio.setChecked(true);
            selectTranslator();
        }
    }
}
