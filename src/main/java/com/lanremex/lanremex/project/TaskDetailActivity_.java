package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds about thirty task detail views. It attaches listeners for submit, approve, segment list,
 * target text, reject, revise, delete and accept.
 */
public final class TaskDetailActivity_
  extends TaskDetailActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is handed back to c_2.a once super.onCreate returns.
        // injectDependencies runs before the superclass setup.
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        setContentView(com.lanremex.lanremex.R.layout.activity_task_detail);
    }

    /**
     * Every overload passes this to injector.a after the content is set, so binding follows any
     * way of setting the layout.
     */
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
        fromImageView = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.fromImage);
        checkLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.checkLayout);
        pictureToBeTranslatedText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureTobeTranslated);
        projectDescriptionText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.projectDescriptionText);
        pictureLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureLayout);
        priceLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.priceLayout);
        textToBeTranslatedText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.textTobeTranslated);
        targetTextLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.targetTextLayout);
        qualityLevelText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.qualityLevelText);
        projectDescriptionLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.projectDescriptionLayout);
        submitTranslationButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.submitTranslation);
        srcText2 = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcText);
        deadlineText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.deadlineText);
        srcLanguageText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcLanguage);
        pictureSourceTitleText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.pictureSourceTextTitle);
        dstLanguageText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.dstLanguage);
        // priceDivider, detailButtonLayout and wordsDivider are kept as plain View with no cast,
        // so any view type with those ids is accepted.
        priceDivider = hasViews.findViewById(com.lanremex.lanremex.R.id.priceDivider);
        priceText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.priceText);
        targetText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.targetText);
        wordsLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.wordsLayout);
        acceptButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.accept);
        abstractText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.abstractText);
        deleteButton = (Button)hasViews.findViewById(com.lanremex.lanremex.R.id.delete);
        textSourceTitleText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.textSourceTextTitle);
        segmentListParentLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.segmentListParentLayout);
        fieldLayout = (RelativeLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.fieldLayout);
        wordsText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.wordsText);
        taskNameText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.taskName);
        detailButtonLayout = hasViews.findViewById(com.lanremex.lanremex.R.id.detailButtonLayout);
        userText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.user);
        totalText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.totalText);
        wordsDivider = hasViews.findViewById(com.lanremex.lanremex.R.id.wordsDivider);
        textLayout = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.textLayout);
        fieldText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.fieldText);
        picImage = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.pic);
        // Listeners are attached only after all fields are bound, and only to views that were
        // found.
        if(submitTranslationButton != null)
            submitTranslationButton.setOnClickListener(new TaskDetailSubmitClickListener(this));
        // approve, segmentListLayout, reject and revise are looked up only to attach listeners.
        // The same local variable is reused for each.
        View view = hasViews.findViewById(com.lanremex.lanremex.R.id.approve);
        if(view != null)
            view.setOnClickListener(new TaskDetailApproveClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.segmentListLayout);
        if(view != null)
            view.setOnClickListener(new TaskDetailSegmentListClickListener(this));
        // targetText is both a bound field and a click target.
        if(targetText != null)
            targetText.setOnClickListener(new TaskDetailTargetTextClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.reject);
        if(view != null)
            view.setOnClickListener(new TaskDetailRejectClickListener(this));
        view = hasViews.findViewById(com.lanremex.lanremex.R.id.revise);
        if(view != null)
            view.setOnClickListener(new TaskDetailReviseClickListener(this));
        if(deleteButton != null)
            deleteButton.setOnClickListener(new TaskDetailDeleteClickListener(this));
        if(acceptButton != null)
            acceptButton.setOnClickListener(new TaskDetailAcceptClickListener(this));
        // Runs last, so it sees every field bound above. Any id missing from the layout leaves its
        // field null.
        updateActionButtons();
    }

    /**
     * Created when the activity object is constructed, so it exists before onCreate uses it.
     */
    private final c_2 injector = new c_2();

}
