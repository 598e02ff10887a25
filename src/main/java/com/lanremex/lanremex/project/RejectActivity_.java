/*
 * Binds the reject screen for RejectActivity. injector is made current only while
 * injectDependencies and the superclass onCreate run, and then activity_reject is loaded. Every
 * setContentView overload notifies injector, which calls onViewChanged to hook a listener onto the
 * reject view and then call loadTaskId.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RejectActivity_
  extends RejectActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier it displaces, which is restored two calls later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate. A setContentView call made inside super.onCreate would also
        // reach the overrides, so injector.notifyViewChanged would then run for both.
        setContentView(R.layout.activity_reject);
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
        // This works only because injector is the current notifier at this point in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The reject view is not stored in a field. It gets a listener only if the layout has that
        // id.
        View view = hasViews.findViewById(R.id.reject);
        if(view != null)
            view.setOnClickListener(new RejectClickListener(this));
        // Runs after the listener is attached, and again on every later setContentView.
        loadTaskId();
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
