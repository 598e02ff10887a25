/*
 * Binds the revision request screen for ReviseActivity. onCreate installs injector as the current
 * notifier, registers this activity, runs the superclass onCreate, restores the previous notifier
 * and loads activity_revise. Each setContentView overload fires injector, so onViewChanged fills
 * the four reason check boxes and otherReasonInput, puts a listener on requestRevision and calls
 * loadTaskId.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviseActivity_
  extends ReviseActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier returned here is put back once super.onCreate returns, so injector is
        // current only during these two calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_revise);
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
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState)
    {
        // Adds this to the current notifier, which is injector only because onCreate swapped it in
        // first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing id leaves its field null instead of failing, because a null lookup result
        // casts without error.
        reasonBox2 = (CheckBox)hasViews.findViewById(R.id.reason2);
        otherReasonInput = (EditText)hasViews.findViewById(R.id.otherReason);
        reasonBox1 = (CheckBox)hasViews.findViewById(R.id.reason1);
        reasonBox4 = (CheckBox)hasViews.findViewById(R.id.reason4);
        reasonBox3 = (CheckBox)hasViews.findViewById(R.id.reason3);
        // Not kept in a field. It gets its listener only if present.
        View view = hasViews.findViewById(R.id.requestRevision);
        if(view != null)
            view.setOnClickListener(new ReviseClickListener(this));
        // Runs after every field is bound, and again on each later setContentView.
        loadTaskId();
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
