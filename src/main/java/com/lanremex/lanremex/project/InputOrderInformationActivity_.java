/*
 * Binds the order input screen for InputOrderInformationActivity. onCreate installs injector as
 * the current notifier, registers this activity with it, runs the superclass onCreate, restores
 * the previous notifier and then loads activity_order_information. That setContentView call makes
 * injector call onViewChanged. There the text, edit, image and layout fields are looked up and
 * click listeners go on the deadline, src, dst, price and ok views. setupViews runs last.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputOrderInformationActivity_
  extends InputOrderInformationActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The returned value goes back to OnViewChangedNotifier.replaceNotifier after
        // super.onCreate, so only injectDependencies and the superclass setup run between the two
        // calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        // Must run while injector is current, because registerOnViewChangedListener adds this to
        // the current notifier rather than to a given one.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.lanremex.lanremex.R.layout.activity_order_information);
    }

    /**
     * Each setContentView overload passes this to injector.notifyViewChanged after the content is
     * in place, whichever overload a caller uses.
     */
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
        // The superclass handler still runs after onBackPressed, and its return value is passed on
        // unchanged.
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing id leaves the field null rather than failing, since a null result casts
        // without error. Ids and field names differ here: srcName feeds sourceLanguageView,
        // dstName feeds targetLanguageView, deadlineText feeds durationView and priceText feeds
        // priceView.
        sourceLanguageView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcName);
        descriptionInput = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.description);
        // The textLayout and imageLayout fields hold the views with ids textLayout and
        // imageLayout.
        textLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.textLayout);
        targetLanguageView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.dstName);
        projectNameInput = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.projectName);
        durationView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.deadlineText);
        imageView = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.image);
        imageLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.imageLayout);
        contentInput = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.content);
        priceView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.priceText);
        // The clickable views are kept in one local only. They get a listener but no field, and
        // each lookup replaces the previous one. A view absent from the layout simply gets no
        // listener.
        View view = hasViews.findViewById(com.lanremex.lanremex.R.id.deadline);
        if(view != null)
            view.setOnClickListener(new DurationClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.src);
        if(view != null)
            view.setOnClickListener(new SourceClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.dst);
        if(view != null)
            view.setOnClickListener(new TargetClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.price);
        if(view != null)
            view.setOnClickListener(new PriceClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.ok);
        if(view != null)
            view.setOnClickListener(new InputOrderInformationClickListener(this));
        // Called after every field and listener is set, so setupViews sees the bound views. It
        // runs again on each later setContentView.
        setupViews();
    }

    /**
     * Per-instance notifier that holds this activity's listener and is fired by the setContentView
     * overrides.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
