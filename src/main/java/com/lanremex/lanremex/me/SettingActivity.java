/*
 * Settings screen with entries for the version page, password change and logout. Its next activity
 * is the main screen, and onPrepareIntent tags that intent with the me footer button id under
 * "default".
 */
package com.lanremex.lanremex.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.lanremex.BaseActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @Override
    public Class getNextActivityClass() {
        return MainActivity_.class;
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        intent.putExtra("default", R.id.meFooterButton);
    }

    @Override
    public String getLogTag() {
        return "SettingActivity";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.versionLayout)
    public void openVersion() {
        launchActivity(VersionActivity_.class);
    }

    @Click(R.id.changePasswordLayout)
    public void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity_.class));
    }

    @Click(R.id.logoutButton)
    public void logout() {
        Log.d(getLogTag(), "logout: logging out");
        // Logout removes only the token from "login_info" and leaves the other keys in that file.
        // The password change, by contrast, clears the whole login preferences.
        SharedPreferences.Editor editor = getSharedPreferences("login_info", Context.MODE_PRIVATE).edit();
        editor.remove("token");
        editor.apply();
        // After logout the main screen opens with the blog footer id as "default", not the me
        // footer id used for the normal next step.
        Intent blogIntent = new Intent(this, MainActivity_.class);
        blogIntent.putExtra("default", R.id.blogFooterButton);
        startActivity(blogIntent);
    }
}
