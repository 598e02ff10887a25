/*
 * Binds the payment screen for PayOrderActivity. onCreate swaps injector in as the current
 * notifier around injectDependencies and the superclass onCreate, then loads activity_pay_order.
 * Each setContentView overload then fires injector, which calls onViewChanged. That method fills
 * the payment fields, attaches listeners to confirm, alipay, paypal and cancel, and ends with
 * loadOrder.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayOrderActivity_
  extends PayOrderActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here goes back to OnViewChangedNotifier.replaceNotifier once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pay_order);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // below API level 5 the back key is forwarded to onBackPressed()
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // Runs after any onBackPressed call above, so both handlers see a qualifying back press.
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState)
    {
        // Registers on the notifier current at call time, which is injector only while onCreate
        // has it swapped in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each field stays null if its id is not in the layout. Here total feeds amountView and
        // due feeds dueView.
        alipayLayout = (LinearLayout)hasViews.findViewById(R.id.alipay);
        creditView = (TextView)hasViews.findViewById(R.id.credit);
        paypalLayout = (LinearLayout)hasViews.findViewById(R.id.paypal);
        amountView = (TextView)hasViews.findViewById(R.id.total);
        dueView = (TextView)hasViews.findViewById(R.id.due);
        projectNameView = (TextView)hasViews.findViewById(R.id.projectName);
        confirmButton = (Button)hasViews.findViewById(R.id.confirm);
        if(confirmButton != null)
            confirmButton.setOnClickListener(new PayOrderConfirmListener(this));
        if(alipayLayout != null)
            alipayLayout.setOnClickListener(new PayOrderAlipayListener(this));
        if(paypalLayout != null)
            paypalLayout.setOnClickListener(new PayOrderPaypalListener(this));
        // The cancel view gets a listener but is not stored in a field.
        View view = hasViews.findViewById(R.id.cancel);
        if(view != null)
            view.setOnClickListener(new PayOrderCloseListener(this));
        // Runs last, after all fields and listeners are set. It repeats on every later
        // setContentView.
        loadOrder();
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
