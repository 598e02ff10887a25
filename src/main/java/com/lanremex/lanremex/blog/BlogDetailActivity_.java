package com.lanremex.lanremex.blog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

import com.lanremex.lanremex.R;

public final class BlogDetailActivity_ extends BlogDetailBaseActivity
    implements a_2, b_2
{

    private final c_2 viewInjector = new c_2();

    private void injectDependencies(Bundle bundle)
    {
        c_2.a((b_2)this);
    }

    /**
     * Binds webView and progressBar before loadBlogPage, because loadBlogPage uses both of them.
     */
    public void a(a_2 views)
    {
        webView = (WebView)views.findViewById(R.id.webView);
        progressBar = (ProgressBar)views.findViewById(R.id.progressbar);
        loadBlogPage();
    }

    public void onCreate(Bundle bundle)
    {
        c_2 viewinjector = c_2.a(viewInjector);
        // injectDependencies runs before super.onCreate. The value c_2.a returned is handed back
        // to c_2.a afterwards.
        injectDependencies(bundle);
        super.onCreate(bundle);
        c_2.a(viewinjector);
        setContentView(R.layout.activity_blog_detail);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the Android back key. A first press with no repeat calls onBackPressed,
        // and the event is still passed on to super.
        if(c.a.a.a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.a((a_2)this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.a((a_2)this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.a((a_2)this);
    }
}
