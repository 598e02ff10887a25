/*
 * Assembles ChangePasswordActivity's screen. onCreate registers this activity with a private
 * notifier and sets the change password layout, and any setContentView call then triggers
 * onViewChanged. That method binds the old, new and confirm password fields and, if the reset
 * button exists, attaches a ChangePasswordClickListener to it.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the three password fields and the reset handler into ChangePasswordActivity.
 */
public final class ChangePasswordActivity_
    extends ChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier so it can be put back after
        // super.onCreate. The registration in injectFields only reaches injector while injector is
        // current.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Setting the layout here, after the notifier is restored, still binds the views, because
        // the override notifies injector directly.
        setContentView(R.layout.activity_change_password);
    }


    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pre-Eclair devices get onBackPressed on the first back press; super.onKeyDown still
        // decides the return value.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void injectFields(Bundle savedInstanceState){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id leaves these fields null. Unlike the button below, they are assigned
        // without a check.
        this.oldPasswordEdit = (EditText)finder.findViewById(R.id.oldPassword);
        this.newPasswordEdit = (EditText)finder.findViewById(R.id.newPassword);
        this.confirmPasswordEdit = (EditText)finder.findViewById(R.id.confirmNewPassword);

        View resetButton = finder.findViewById(R.id.resetButton);
        if (resetButton != null) {
            resetButton.setOnClickListener(new ChangePasswordClickListener(this));
        }
    }

}
