/*
 * Implements login: loginButton clears any stored token, checks that both fields are non-blank,
 * and posts username and password to the login endpoint through ApiActivity.sendRequest. On
 * success, the returned token and user_info are written to the login preferences and MainActivity_
 * is opened. A 400 response with a message shows that message as a toast. preferences and editor
 * are created in loadSavedUsername, which the generated subclass calls from onViewChanged, so
 * click and response handling rely on that call having run. The options menu leads to
 * registration.
 */
package com.lanremex.lanremex.auth;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import org.json.JSONObject;

public class LoginBaseActivity extends ApiActivity
{
    /**
     * Set in loadSavedUsername and passed to UserInfoSaver on a successful login.
     */
    private SharedPreferences preferences;
    /**
     * One editor shared across methods; puts and removes staged on it are written only when apply
     * is called.
     */
    SharedPreferences.Editor editor;
    TextView emailField;
    TextView passwordField;

    @Override // com.lanremex.ApiActivity
    public void handleErrorResponse(Response response)
    {
        JSONObject data = parseResponseJson(response);
        Log.d("LoginActivity", "notSuccessHandler: " + data);
        // Only status 400 is acted on; other codes are logged above and otherwise ignored.
        switch (response.code())
        {
            case 400:
                final String msg = getStringValue(data, "message");
                if (!"".equals(msg))
                {
                    // runOnUiThread shows the toast on the UI thread, whichever thread calls this
                    // handler.
                    runOnUiThread(new LoginErrorToast(this, msg));
                }
        }
    }


    @Override // com.lanremex.ApiActivity
    public String getLogTag()
    {
        return "LoginActivity";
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

    /**
     * when request is 200 OK
     *
     * @param response Response from server
     */
    @Override // com.lanremex.ApiActivity
    public void handleSuccessResponse(Response response)
    {
        JSONObject data = parseResponseJson(response);
        String token = getStringValue(data, "token");
        // Staged on the shared editor and written by the apply call below, after UserInfoSaver has
        // run.
        editor.putString("token", token);
        // Passes the user_info object as a JSON string, together with the same preferences that
        // hold the token.
        UserInfoSaver.saveUserInfo(getJsonObject(data, "user_info")
                .toString(), preferences);
        editor.apply();
        runOnUiThread(new LoginSuccessToast(this));
        Intent intent = new Intent(this, MainActivity_.class);
        // Passes R.id.meFooterButton under the "default" extra for MainActivity_ to read.
        intent.putExtra("default", R.id.meFooterButton);
        startActivity(intent);
    }

    /**
     * Deal with login
     *
     * @param v Login button
     */
    public void loginButton(View v)
    {
        String username = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // The token is removed and saved before validation, so even an attempt rejected by the
        // checks below leaves no stored token.
        editor.remove("token");
        editor.apply();

        // Blank means empty after trim; for example, "   " counts as missing. The password is
        // checked the same way, and a request is sent only when both pass.
        if ("".equals(username.trim()))
        {
            Toast.makeText(this, R.string.username_should_no_less_than, Toast.LENGTH_SHORT).show();
        }
        else if ("".equals(password.trim()))
        {
            Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The body is {"username": ..., "password": ...}, with the username taken from the
            // field named emailField.
            JSONObject data = arrayToJson(new String[][]{{"username", username}, {"password", password}});
            sendRequest("post", "/api/v1/auth/login/", data);
        }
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
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The register item opens RegisterActivity_ without finishing, so Back returns to login;
        // the item is still passed to super.
        if (R.id.register == item.getItemId())
        {
            Intent intent = new Intent(this, RegisterActivity_.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    public void openForgetPassword()
    {
        Intent intent = new Intent(this, ForgetPasswordActivity_.class);
        startActivity(intent);
    }

    public void loadSavedUsername()
    {
        // Sets the preferences that handleSuccessResponse hands to UserInfoSaver; this must run
        // before any login response is handled.
        preferences = getLoginPrefs();
        // Falls back to "" when nothing is stored, so setText then leaves the field empty.
        String username = getPrefStringOr("username", "");
        emailField.setText(username);
        // This editor is kept and reused by loginButton and handleSuccessResponse.
        editor = preferences.edit();
        editor.apply();
    }
}
