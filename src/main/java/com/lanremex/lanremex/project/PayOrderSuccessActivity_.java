package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import c.a.a.a.a_2;
import c.a.a.a.c_2;

/**
 * Implements only a_2, and its onCreate sets no layout itself. injector.a runs only when some
 * setContentView call reaches the overrides below.
 */
public final class PayOrderSuccessActivity_
  extends PaySuccessActivity
  implements a_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.a(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.a(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.a(this);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // below API level 5 the back key is forwarded to onBackPressed()
        if(c.a.a.a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Empty because this class does not implement b_2, so there is nothing to pass to c_2.a.
     */
    private void injectDependencies(Bundle bundle)
    {
    }

    private final c_2 injector = new c_2();

}
