/*
 * Connects the registration layout to RegisterBaseActivity via the AndroidAnnotations notifier.
 * onCreate registers this activity with its own notifier and inflates activity_register.
 * setContentView then triggers onViewChanged, which fills the five view fields, attaches listeners
 * to the two account-type radios and the register button, and applies the account type from the
 * intent. The radio fields must be assigned before initAccountType runs, since it uses both
 * radios.
 */
package com.lanremex.lanremex.auth;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanremex.lanremex.R;

public final class RegisterActivity_ extends RegisterBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        this.translatorRadio = ((RadioButton)hasViews.findViewById(R.id.translator));
        this.passwordField = ((TextView)hasViews.findViewById(R.id.password));
        this.customerRadio = ((RadioButton)hasViews.findViewById(R.id.customer));
        this.usernameField = ((TextView)hasViews.findViewById(R.id.username));
        this.emailField = ((TextView)hasViews.findViewById(R.id.email));
        // initAccountType below calls both radios directly, so the layout must contain
        // R.id.customer and R.id.translator.
        if (this.customerRadio != null)
            this.customerRadio.setOnClickListener(new CustomerSelectListener(this));
        if (this.translatorRadio != null)
            this.translatorRadio.setOnClickListener(new TranslatorSelectListener(this));
        View registerView = hasViews.findViewById(R.id.registerButton);
        if (registerView != null)
            registerView.setOnClickListener(new RegisterButtonClickListener(this));
        // Runs last so it sees the assigned radio fields; it sets accountType from the launching
        // intent and colours the chosen label.
        initAccountType();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this activity's notifier current so injectDependencies registers with it, then
        // restores the previous static notifier after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the restore; the override below notifies this.injector, which calls
        // onViewChanged with the inflated views.
        setContentView(R.layout.activity_register);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms don't call onBackPressed() on their own
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload inflates before notifying, so findViewById in onViewChanged finds the new
     * views.
     */
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }
}
