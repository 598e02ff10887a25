/*
 * Binds the approval screen for ApproveActivity. onCreate makes injector the current notifier,
 * registers this activity with it, runs the superclass onCreate, restores the previous notifier
 * and then loads activity_approve. Every setContentView overload ends with
 * injector.notifyViewChanged, which calls back into onViewChanged. That method fills the five star
 * fields, ratingText and preferCheckBox, attaches click listeners, and then calls loadTaskId.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApproveActivity_
  extends ApproveActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier only
        // after super.onCreate returns, so injectDependencies and the superclass setup both run
        // between the two calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so injector.notifyViewChanged receives this only once the
        // superclass setup has finished.
        setContentView(R.layout.activity_approve);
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
        // The superclass handler runs even when onBackPressed was just called, and its result is
        // what this method returns.
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState)
    {
        // registerOnViewChangedListener adds this to whichever notifier is current, so it only
        // lands on injector because onCreate calls it between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null when the layout lacks an id, and casting null does not fail,
        // so a missing view leaves its field null. The checks below then skip its listener.
        star4 = (ImageView)hasViews.findViewById(R.id.star4);
        star2 = (ImageView)hasViews.findViewById(R.id.star2);
        ratingText = (TextView)hasViews.findViewById(R.id.gradeText);
        preferCheckBox = (CheckBox)hasViews.findViewById(R.id.prefer);
        star1 = (ImageView)hasViews.findViewById(R.id.star1);
        star5 = (ImageView)hasViews.findViewById(R.id.star5);
        star3 = (ImageView)hasViews.findViewById(R.id.star3);
        View view = hasViews.findViewById(R.id.approve);
        if(view != null)
            view.setOnClickListener(new SubmitApprovalClickListener(this));
        if(star1 != null)
            star1.setOnClickListener(new RatingBadClickListener(this));
        if(star2 != null)
            star2.setOnClickListener(new RatingNotGoodClickListener(this));
        if(star5 != null)
            star5.setOnClickListener(new RatingExcellentClickListener(this));
        if(star3 != null)
            star3.setOnClickListener(new RatingWellClickListener(this));
        if(star4 != null)
            star4.setOnClickListener(new RatingGreatClickListener(this));
        // Runs after every field and listener is set, so loadTaskId can read the bound views. It
        // runs again on each notifyViewChanged.
        loadTaskId();
    }

    /**
     * Each instance has its own notifier, created at construction so onCreate can install it
     * before any setContentView call.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
