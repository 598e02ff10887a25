package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Binds the picture, the source text, its scroll container and the translation edit field, then
 * calls loadIntentData.
 */
public final class TranslateActivity_
  extends TranslateActivity
  implements a_2, b_2
{

    public void onCreate(Bundle savedInstanceState)
    {
        c_2 previousNotifier = c_2.a(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousNotifier);
        setContentView(R.layout.activity_translate);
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
        picImage = (ImageView)hasViews.findViewById(R.id.pic);
        // Here id src is a TextView and id dst an EditText. srcScrollView comes from id srcParent.
        srcText = (TextView)hasViews.findViewById(R.id.src);
        srcScrollView = (ScrollView)hasViews.findViewById(R.id.srcParent);
        dstEdit = (EditText)hasViews.findViewById(R.id.dst);
        // Runs after all four fields are bound. A field is null when its id is absent from the
        // layout.
        loadIntentData();
    }

    private final c_2 injector = new c_2();

}
