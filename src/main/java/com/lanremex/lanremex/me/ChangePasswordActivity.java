/*
 * Collects the old password and the new one twice, checks them on the device, and posts them to
 * the user's password endpoint through the request helpers of ApiActivity. When the request
 * succeeds, handleSuccessResponse wipes the stored login data and sends the user back to login, so
 * the old session is not kept.
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import okhttp3.Response;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends ApiActivity {
    @ViewById(R.id.oldPassword)
    EditText oldPasswordEdit;
    @ViewById(R.id.newPassword)
    EditText newPasswordEdit;
    @ViewById(R.id.confirmNewPassword)
    EditText confirmPasswordEdit;

    @Override
    public Class getNextActivityClass() {
        return SettingActivity_.class;
    }

    public void onPasswordReset() {
    }

    @Override
    public String getLogTag() {
        return "ChangePasswordAct";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleSuccessResponse(Response response) {
        // clear() empties every key in the login preferences, not only the token, so any cached
        // user data goes too; apply() writes the change in the background.
        SharedPreferences prefs = getLoginPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("token");
        editor.clear();
        editor.apply();
        showToast(R.string.reset_successful);
        goToLogin();
    }

    @Click(R.id.resetButton)
    public void submitPasswordChange() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String newPasswordConfirm = confirmPasswordEdit.getText().toString();

        // The checks run in order and only the first failure is shown. For example, with an old
        // password typed, the new one "abc" and the confirmation empty, the user sees the "enter
        // new password again" message and nothing is sent.
        if ("".equals(oldPassword)) {
            Toast.makeText(this, R.string.please_enter_old_password, Toast.LENGTH_SHORT).show();
        } else if ("".equals(newPassword)) {
            Toast.makeText(this, R.string.please_enter_new_password, Toast.LENGTH_SHORT).show();
        } else if ("".equals(newPasswordConfirm)) {
            Toast.makeText(this, R.string.please_enter_new_password_again, Toast.LENGTH_SHORT).show();
        } else if (!newPassword.equals(newPasswordConfirm)) {
            Toast.makeText(this, R.string.the_passwords_you_entered_must_be_the_same, Toast.LENGTH_SHORT).show();
        } else {
            // The path is built from the stored login user id, followed by "password".
            String url = buildUrl("/api/v1/user/", getLoginUserId(), "password");
            JSONObject body = new JSONObject();
            putString(body, "current_password", oldPassword);
            putString(body, "new_password", newPassword);
            putString(body, "password_confirmation", newPasswordConfirm);
            sendRequest("post", url, body);
        }

    }
}
