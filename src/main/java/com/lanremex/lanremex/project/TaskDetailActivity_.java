/*
 * Binds the task detail screen for TaskDetailActivity. onCreate installs injector as the current
 * notifier, registers this activity, runs the superclass onCreate, restores the previous notifier
 * and loads activity_task_detail. Every setContentView overload fires injector, which calls
 * onViewChanged. That method looks up the screen's many fields, attaches click listeners to the
 * action views, and ends with updateActionButtons. A later setContentView repeats the whole
 * binding.
 */
package com.lanremex.lanremex.project;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailActivity_
  extends TaskDetailActivity
  implements HasViews, OnViewChangedListener
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier once
        // super.onCreate returns. injectDependencies runs before the superclass setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.lanremex.lanremex.R.layout.activity_task_detail);
    }

    /**
     * Every overload passes this to injector.notifyViewChanged after the content is set, so binding
     * follows any way of setting the layout.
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
        // The superclass handler runs even after onBackPressed was called, and its result is
        // returned.
        return super.onKeyDown(keyCode, event);
    }

    private void injectDependencies(Bundle savedInstanceState)
    {
        // registerOnViewChangedListener adds this to the notifier current at call time. That is
        // injector only because onCreate calls this between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Any id missing from the layout leaves its field null, since a null lookup casts without
        // error. Several ids differ from their fields: fromImage feeds typeImage, checkLayout
        // feeds statusBanner, and abstractText feeds summaryText.
        typeImage = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.fromImage);
        statusBanner = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.checkLayout);
        pictureToBeTranslatedTitle = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureTobeTranslated);
        descriptionText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.projectDescriptionText);
        pictureLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureLayout);
        priceLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.priceLayout);
        textToBeTranslatedTitle = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.textTobeTranslated);
        targetTextLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.targetTextLayout);
        qualityText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.qualityLevelText);
        descriptionLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.projectDescriptionLayout);
        submitTranslationButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.submitTranslation);
        srcTextView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcText);
        deadlineText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.deadlineText);
        srcLangText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcLanguage);
        pictureSourceTitle = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureSourceTextTitle);
        destLangText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.dstLanguage);
        // priceDivider, footerView and wordsDivider are stored as plain View with no cast, so any
        // view type under these ids is accepted.
        priceDivider = hasViews.findViewById(com.lanremex.lanremex.R.id.priceDivider);
        rateText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.priceText);
        targetTextView = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.targetText);
        wordsLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.wordsLayout);
        acceptButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.accept);
        summaryText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.abstractText);
        deleteButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.delete);
        textSourceTitle = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.textSourceTextTitle);
        segmentListParentLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.segmentListParentLayout);
        fieldLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.fieldLayout);
        wordCountText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.wordsText);
        nameText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.taskName);
        // footerView holds the detailButtonLayout view.
        footerView = hasViews.findViewById(com.lanremex.lanremex.R.id.detailButtonLayout);
        translatorText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.user);
        amountText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.totalText);
        wordsDivider = hasViews.findViewById(com.lanremex.lanremex.R.id.wordsDivider);
        textLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.textLayout);
        subjectText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.fieldText);
        // previewImage holds the pic view.
        previewImage = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.pic);
        // Listeners are attached only after every field is assigned, so the null checks test the
        // fields just bound. A missing button gets no listener.
        if(submitTranslationButton != null)
            submitTranslationButton.setOnClickListener(new ConfirmSubmitClickListener(this));
        // approve, segmentListLayout, reject and revise share one local and have no fields. Each
        // lookup replaces the last, and each view gets its listener only if found.
        View view = hasViews.findViewById(com.lanremex.lanremex.R.id.approve);
        if(view != null)
            view.setOnClickListener(new OpenApproveClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.segmentListLayout);
        if(view != null)
            view.setOnClickListener(new OpenSegmentsClickListener(this));
        // targetTextView both shows target text and acts as a click target.
        if(targetTextView != null)
            targetTextView.setOnClickListener(new OpenTranslateClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.reject);
        if(view != null)
            view.setOnClickListener(new OpenRejectClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.revise);
        if(view != null)
            view.setOnClickListener(new StartReviseClickListener(this));
        if(deleteButton != null)
            deleteButton.setOnClickListener(new ConfirmDeleteClickListener(this));
        if(acceptButton != null)
            acceptButton.setOnClickListener(new AcceptTaskClickListener(this));
        // Runs last, after all fields and listeners exist, so updateActionButtons can use the
        // bound buttons and layouts.
        updateActionButtons();
    }

    /**
     * Per-instance notifier that holds this activity's listener and is fired by the setContentView
     * overrides.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

}
