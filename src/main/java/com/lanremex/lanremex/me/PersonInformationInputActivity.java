/*
 * Edits a single user field chosen by the "inputType" extra, a string resource id that serves both
 * as the input hint and as the selector for which field is read and written. loadField prefills
 * the input from the login prefs and keeps the prefs and type for later; finish(View) PATCHes the
 * edited value to the user's endpoint, with mobile nested under "profile". A successful reply is
 * saved to prefs and reopens PersonalInformationActivity_, and a 400 reply with a message shows it
 * as a toast.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.UserInfoSaver;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

@EActivity(R.layout.activity_person_information_input)
public class PersonInformationInputActivity extends ApiActivity {

    @ViewById
    EditText inputField;
    private SharedPreferences prefs;
    /**
     * A string resource id such as R.string.username, or 0 when the extra is missing, in which
     * case no field is prefilled and the PATCH body stays empty.
     */
    private int inputType;

    @Override
    public void handleErrorResponse(Response response) {
        JSONObject responseJson = parseResponseJson(response);
        Log.d(getLogTag(), "notSuccessHandler: " + responseJson);
        if (response.code() == 400) {
            String message = getStringValue(responseJson, "message");
            // An empty message shows nothing; error codes other than 400 are only logged.
            if (!"".equals(message)) {
                // Toasts must be shown on the UI thread, so the message goes through
                // runOnUiThread.
                runOnUiThread(new ToastRunnable(this, message));
            }
        }
    }

    @Override
    public String getLogTag() {
        return "PersonInformationInput";
    }

    @Override
    public Class getNextActivityClass() {
        return PersonalInformationActivity_.class;
    }

    @Override
    public void handleSuccessResponse(Response response) throws IOException {
        // Uses the prefs kept by loadField, so that must have run before any reply arrives.
        UserInfoSaver.saveUserInfo(response.body().string(), prefs);
        startActivity(new Intent(this, PersonalInformationActivity_.class));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void loadField() {
        Intent intent = getIntent();
        inputType = intent.getIntExtra("inputType", 0);
        inputField.setHint(inputType);
        prefs = getLoginPrefs();
        if (inputType == R.string.username) {
            setTextIfNotNull(inputField, prefs.getString("username", ""));
        } else if (inputType == R.string.first_name) {
            setTextIfNotNull(inputField, prefs.getString("first_name", ""));
        } else if (inputType == R.string.last_name) {
            setTextIfNotNull(inputField, prefs.getString("last_name", ""));
        } else if (inputType == R.string.mobile) {
            setTextIfNotNull(inputField, prefs.getString("mobile_phone", ""));
        }
    }

    @Click
    public void finish(View view) {
        // The user id comes from the login prefs, and buildUrl joins it to the user path.
        String userId = prefs.getString("id", null);
        String url = buildUrl("/api/v1/user/", userId);

        JSONObject json = new JSONObject();
        String value = inputField.getText().toString();
        try {
            if (inputType == R.string.username) {
                json.put("username", value);
            } else if (inputType == R.string.first_name) {
                json.put("first_name", value);
            } else if (inputType == R.string.last_name) {
                json.put("last_name", value);
            } else if (inputType == R.string.mobile) {
                JSONObject profileJson = new JSONObject();
                profileJson.put("mobile_phone", value);
                json.put("profile", profileJson);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the request below is still sent with whatever was
            // put.
            Log.e(getLogTag(), e.getMessage(), e);
        }

        sendRequest("patch", url, json);
    }
}
