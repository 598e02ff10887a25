/*
 * Checks the typed email and posts it to the password-reset endpoint through
 * ApiActivity.sendRequest, then reacts to the server's answer. A success opens ActivationActivity
 * and closes this screen. A 400 response with a non-empty message shows that message as a toast.
 * emailField is set by the generated subclass before any click reaches nextStepButton.
 */
package com.lanremex.lanremex.auth;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import org.json.JSONObject;

public class ForgetPasswordBaseActivity extends ApiActivity
{
    private static String logTag = "ForgetPassword";
    TextView emailField;

    @Override // com.lanremex.ApiActivity
    public void handleErrorResponse(Response response)
    {
        JSONObject data = parseResponseJson(response);
        Log.d(logTag, "notSuccessHandler: " + data);
        // Only status 400 is acted on; any other error code is logged above and otherwise ignored.
        switch (response.code())
        {
            case 400:
                String msg = getStringValue(data, "message");
                if (!"".equals(msg))
                {
                    // runOnUiThread makes the toast show on the UI thread, whichever thread
                    // delivers the response.
                    runOnUiThread(new ShowErrorToast(this, msg));
                }
        }
    }

    @Override // com.lanremex.ApiActivity
    public String getLogTag()
    {
        return logTag;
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
     * Request on server successfully
     *
     * @param response Response from server
     */
    @Override // com.lanremex.ApiActivity
    public void handleSuccessResponse(Response response)
    {
        Log.d(logTag, response.toString());
        Intent intent = new Intent(this, ActivationActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back from ActivationActivity does not
        // return here.
        finish();
    }

    /**
     * Listener of reset password button
     *
     * @param v Reset password button
     */
    public void nextStepButton(View v)
    {
        String email = emailField.getText().toString();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
        {
            Toast.makeText(this, R.string.please_enter_correct_email, Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            // Builds a one-key body, {"email": email}, from the key-value pair array.
            JSONObject data = arrayToJson(new String[][]{{"email", email}});
            Log.d(logTag, "Forget password! " + data.toString());
            sendRequest("post", "/api/v1/auth/password/reset/", data);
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
}
