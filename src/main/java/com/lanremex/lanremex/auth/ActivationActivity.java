/*
 * Portrait screen with no logic of its own: it only sets the activation layout, so anything the
 * user sees or taps comes from that layout.
 */
package com.lanremex.lanremex.auth;

import android.os.Bundle;

import com.lanremex.PortraitActivity;
import com.lanremex.lanremex.R;

/**
 * Shown after registering or asking for a password reset: tells the user to check the email.
 */
public class ActivationActivity extends PortraitActivity
{
    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
    }
}
