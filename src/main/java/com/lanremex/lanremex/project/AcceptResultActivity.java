/*
 * Shows the accept-result layout. Both the backToJobs button and the back key leave through
 * goToNextActivity toward MainActivity_, and then finish this screen.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanremex.BaseActivity;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

/**
 * Tells the translator the task was accepted; back or the button opens the main screen on the job
 * tab.
 */
public class AcceptResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_result);
        findViewById(R.id.backToJobs).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button reuses the back path, so both exits behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        goToNextActivity();
        // finish() comes after the next screen is started, so back from there does not return
        // here.
        finish();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        // "default" carries a footer button id; MainScreenTest shows MainActivity_ opening on the
        // tab that this id names.
        intent.putExtra("default", R.id.jobFooterButton);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Class getNextActivityClass() {
        return MainActivity_.class;
    }

    @Override
    public String getLogTag() {
        return "AcceptResultActivity";
    }
}
