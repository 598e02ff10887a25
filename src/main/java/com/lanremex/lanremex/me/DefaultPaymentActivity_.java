/*
 * Binds DefaultPaymentActivity's payout settings screen. onCreate registers this activity with a
 * private notifier and sets the default payment layout, and any setContentView overload then fires
 * onViewChanged. That method assigns the currency name, the PayPal and Alipay rows and icons and
 * the account input. It sets the confirm listener if the button exists and calls
 * loadPaymentSettings last.
 */
package com.lanremex.lanremex.me;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the currency name, the payout method rows, the account field and the confirm handler into
 * DefaultPaymentActivity.
 */
public final class DefaultPaymentActivity_
    extends DefaultPaymentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration inside injectFields joins whichever notifier is current. That is why
        // injector is swapped in before it and the old notifier is restored after super.onCreate.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(oldInjector);
        setContentView(R.layout.activity_default_payment);
    }


    @Override
    public void setContentView(int resId) {
        // Notifies after the layout is in place, so findViewById in onViewChanged finds the new
        // views. The same holds for the two overloads below.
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
        // Below Eclair, a back press with repeat count 0 also calls onBackPressed before the
        // default handling.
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
        // A missing id leaves the matching field null; only the confirm button is checked before
        // use.
        this.currencyNameText = (TextView)finder.findViewById(R.id.currencyName);
        this.paypalLayout = (LinearLayout)finder.findViewById(R.id.paypal);
        this.alipayLayout = (LinearLayout)finder.findViewById(R.id.alipay);
        this.paypalIcon = (ImageView)finder.findViewById(R.id.payPalImg);
        this.alipayIcon = (ImageView)finder.findViewById(R.id.alipayImg);
        this.accountInput = (EditText)finder.findViewById(R.id.accountNum);

        View confirm = finder.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setOnClickListener(new DefaultPaymentConfirmListener(this));
        }
        // Highlights the currency's method and prefills its saved account.
        loadPaymentSettings();
    }

}
