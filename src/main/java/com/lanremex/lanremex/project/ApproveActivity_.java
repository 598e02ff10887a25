package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds the star, grade and preference views of ApproveActivity and attaches a separate click
 * listener to each star.
 */
public final class ApproveActivity_
  extends ApproveActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is handed back to c_2.a only after super.onCreate returns, so
        // injectDependencies and the superclass setup both run between the two calls.
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        // Set after super.onCreate, so injector.a receives this only once the superclass setup has
        // finished.
        setContentView(R.layout.activity_approve);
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
        star4 = (ImageView)hasViews.findViewById(R.id.star4);
        star2 = (ImageView)hasViews.findViewById(R.id.star2);
        gradeText = (TextView)hasViews.findViewById(R.id.gradeText);
        prefer = (CheckBox)hasViews.findViewById(R.id.prefer);
        star1 = (ImageView)hasViews.findViewById(R.id.star1);
        star5 = (ImageView)hasViews.findViewById(R.id.star5);
        star3 = (ImageView)hasViews.findViewById(R.id.star3);
        View view = hasViews.findViewById(R.id.approve);
        if(view != null)
            view.setOnClickListener(new ApproveClickListener(this));
        if(star1 != null)
            star1.setOnClickListener(new ApproveStar1ClickListener(this));
        if(star2 != null)
            star2.setOnClickListener(new ApproveStar2ClickListener(this));
        if(star5 != null)
            star5.setOnClickListener(new ApproveStar5ClickListener(this));
        if(star3 != null)
            star3.setOnClickListener(new ApproveStar3ClickListener(this));
        if(star4 != null)
            star4.setOnClickListener(new ApproveStar4ClickListener(this));
        // Runs last, after every field and listener is set. A star field stays null when the
        // layout has no view with that id.
        loadTaskId();
    }

    private final c_2 injector = new c_2();

}
