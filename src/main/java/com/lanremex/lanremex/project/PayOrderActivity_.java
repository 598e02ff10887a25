package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds the payment summary views and attaches listeners to the confirm button, both
 * payment-method rows and the cancel view.
 */
public final class PayOrderActivity_
  extends PayOrderActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here goes back to c_2.a once super.onCreate returns.
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        setContentView(R.layout.activity_pay_order);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.a((a_2) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.a((a_2) this);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // below API level 5 the back key is forwarded to onBackPressed()
        if(c.a.a.a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // The key still reaches super.onKeyDown after onBackPressed, so both handle the same first
        // press.
        return super.onKeyDown(i, keyevent);
    }

    private void injectDependencies(Bundle bundle)
    {
        c_2.a((b_2) this);
    }

    @Override
    public void a(a_2 hasViews)
    {
        alipayLayout = (LinearLayout)hasViews.findViewById(R.id.alipay);
        creditText = (TextView)hasViews.findViewById(R.id.credit);
        paypalLayout = (LinearLayout)hasViews.findViewById(R.id.paypal);
        totalText = (TextView)hasViews.findViewById(R.id.total);
        dueText = (TextView)hasViews.findViewById(R.id.due);
        projectNameText = (TextView)hasViews.findViewById(R.id.projectName);
        confirmButton = (Button)hasViews.findViewById(R.id.confirm);
        // confirmButton, alipayLayout and paypalLayout are kept in fields and also get listeners.
        // Each listener is attached only when its view was found.
        if(confirmButton != null)
            confirmButton.setOnClickListener(new PayOrderConfirmListener(this));
        if(alipayLayout != null)
            alipayLayout.setOnClickListener(new PayOrderPayListener(this));
        if(paypalLayout != null)
            paypalLayout.setOnClickListener(new PayOrderSecondaryPayListener(this));
        View view = hasViews.findViewById(R.id.cancel);
        if(view != null)
            view.setOnClickListener(new PayOrderCloseListener(this));
        // Runs after all fields and listeners are set.
        setRatingBad();
    }

    private final c_2 injector = new c_2();

}
