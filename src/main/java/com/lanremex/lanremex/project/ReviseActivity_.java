package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds four reason check boxes and the free-text reason field, and wires the revision request
 * view.
 */
public final class ReviseActivity_
  extends ReviseActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        setContentView(R.layout.activity_revise);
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
        // The order of these lookups does not matter, since findViewById only reads views. All are
        // set before the listener and loadTaskId, and each is null if the layout lacks its id.
        reason2Check = (CheckBox)hasViews.findViewById(R.id.reason2);
        otherReasonEdit = (EditText)hasViews.findViewById(R.id.otherReason);
        reason1Check = (CheckBox)hasViews.findViewById(R.id.reason1);
        reason4Check = (CheckBox)hasViews.findViewById(R.id.reason4);
        reason3Check = (CheckBox)hasViews.findViewById(R.id.reason3);
        View view = hasViews.findViewById(R.id.requestRevision);
        if(view != null)
            view.setOnClickListener(new ReviseClickListener(this));
        // Runs last, so it can read every field bound above.
        loadTaskId();
    }

    private final c_2 injector = new c_2();

}
