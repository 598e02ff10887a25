package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds the order form's text, edit and layout views, and the click targets for deadline, source,
 * target, price and confirmation.
 */
public final class InputOrderInformationActivity_
  extends InputOrderInformationActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        // The returned value goes back to c_2.a after super.onCreate, so only injectDependencies
        // and the superclass setup run between the two calls.
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        setContentView(com.lanremex.lanremex.R.layout.activity_input_oder_information);
    }

    /**
     * Each setContentView overload passes this to injector.a after the content is in place,
     * whichever overload a caller uses.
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
        return super.onKeyDown(i, keyevent);
    }

    private void injectDependencies(Bundle bundle)
    {
        c_2.a((b_2) this);
    }

    @Override
    public void a(a_2 hasViews)
    {
        srcNameText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.srcName);
        descriptionEdit = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.description);
        // The textLayout2 and imageLayout2 fields hold the views with ids textLayout and
        // imageLayout.
        textLayout2 = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.textLayout);
        dstNameText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.dstName);
        projectNameEdit = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.projectName);
        deadlineText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.deadlineText);
        imageView = (ImageView)hasViews.findViewById(com.lanremex.lanremex.R.id.image);
        imageLayout2 = (LinearLayout)hasViews.findViewById(com.lanremex.lanremex.R.id.imageLayout);
        contentEdit = (EditText)hasViews.findViewById(com.lanremex.lanremex.R.id.content);
        priceText = (TextView)hasViews.findViewById(com.lanremex.lanremex.R.id.priceText);
        // The ids deadline, src, dst, price and ok are looked up only to attach listeners. None is
        // kept in a field, and one local variable is reused for each.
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
        // Called after all lookups and listeners, so it sees every field the layout could fill. An
        // id missing from the layout leaves its field null.
        setupViews();
    }

    private final c_2 injector = new c_2();

}
