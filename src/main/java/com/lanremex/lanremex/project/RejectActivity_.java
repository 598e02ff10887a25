package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Has no view fields of its own. It only wires the reject view and then calls loadTaskId.
 */
public final class RejectActivity_
  extends RejectActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Set after super.onCreate. A setContentView call made inside super.onCreate would also
        // reach the overrides, so injector.a would then run for both.
        setContentView(R.layout.activity_reject);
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
        return super.onKeyDown(i, keyevent);
    }

    private void injectDependencies(Bundle bundle)
    {
        c_2.a((b_2) this);
    }

    @Override
    public void a(a_2 hasViews)
    {
        View view = hasViews.findViewById(R.id.reject);
        if(view != null)
            view.setOnClickListener(new RejectClickListener(this));
        // Runs whether or not a reject view was found.
        loadTaskId();
    }

    private final c_2 injector = new c_2();

}
