/*
 * Binds the translation screen for TranslateActivity. onCreate makes injector the current notifier
 * only while injectDependencies and the superclass onCreate run, then loads activity_translate.
 * Each setContentView overload fires injector, so onViewChanged fills mediaView, sourceText,
 * scrollView and destEdit and then calls loadIntentData.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TranslateActivity_
  extends TranslateActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the displaced notifier, which is reinstated right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_translate);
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
        // mediaView holds the pic view. Each field here stays null when its id is absent, since a
        // null lookup casts without error.
        mediaView = (ImageView)hasViews.findViewById(R.id.pic);
        // Here id src is a TextView and id dst an EditText. scrollView comes from id srcParent.
        sourceText = (TextView)hasViews.findViewById(R.id.src);
        scrollView = (ScrollView)hasViews.findViewById(R.id.srcParent);
        destEdit = (EditText)hasViews.findViewById(R.id.dst);
        // Runs after the four fields are bound, so loadIntentData can fill them. It repeats on
        // every later setContentView.
        loadIntentData();
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
