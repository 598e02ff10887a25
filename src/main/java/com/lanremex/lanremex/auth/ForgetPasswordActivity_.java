/*
 * Wires the forgot-password layout to ForgetPasswordBaseActivity through AndroidAnnotations view
 * notification. onCreate registers this activity with its own notifier, then inflates
 * activity_forget_password. Each setContentView overload then fires onViewChanged, which fills
 * emailField and attaches the next-step click listener. Base-class logic such as nextStepButton
 * relies on that callback having set emailField.
 */
package com.lanremex.lanremex.auth;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

public final class ForgetPasswordActivity_ extends ForgetPasswordBaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        // nextStepButton reads this field without a check, so it must be assigned here before any
        // click arrives.
        emailField = ((TextView)hasViews.findViewById(R.id.email));
        View nextStepView = hasViews.findViewById(R.id.nextStepButton);
        // If the layout has no nextStepButton view, no listener is attached and nextStepButton is
        // never reached by a click.
        if (nextStepView != null)
            nextStepView.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this activity's notifier the current static one, so the registration in
        // injectDependencies lands on it. The previous notifier is put back right after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the restore; the override below calls notifyViewChanged on this.injector,
        // which calls onViewChanged once the views exist.
        setContentView(R.layout.activity_forget_password);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms don't call onBackPressed() on their own
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload inflates first and notifies second, so findViewById in onViewChanged sees the
     * new views.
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
