/*
 * Binds PaymentPreferenceActivity's currency choice screen. After onCreate registers this activity
 * with its own notifier and sets the payment preference layout, onViewChanged assigns the dollar
 * and yuan option views. It gives each option a click handler that calls selectDollarOption or
 * selectYuanOption, and wires the save button to PaymentSaveClick.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the two currency options and the save button into PaymentPreferenceActivity.
 */
public final class PaymentPreferenceActivity_
    extends PaymentPreferenceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in injector makes the registration in injectFields land on it; the old notifier
        // is restored once super.onCreate returns.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_payment_preference);
    }


    @Override
    public void setContentView(int resId) {
        // Every setContentView overload notifies after the content is set, so onViewChanged sees
        // the current layout.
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
        // On SDKs below Eclair, the first back event also triggers onBackPressed.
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
        this.dollarOption = (TextView)finder.findViewById(R.id.blueOption);
        this.yuanOption = (TextView)finder.findViewById(R.id.greyOption);

        // The option fields double as click targets, so they are null-checked before listeners are
        // attached. A layout lacking either id leaves that field null.
        if (this.dollarOption != null) {
            this.dollarOption.setOnClickListener(new PaymentDollarOptionClick(this));
        }
        if (this.yuanOption != null) {
            this.yuanOption.setOnClickListener(new PaymentYuanOptionClick(this));
        }
        View save = finder.findViewById(R.id.save);
        if (save != null) {
            save.setOnClickListener(new PaymentSaveClick(this));
        }
    }

}
