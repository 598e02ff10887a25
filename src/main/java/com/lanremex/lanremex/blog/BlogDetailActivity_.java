/*
 * Subclass of BlogDetailBaseActivity that fills in its view fields and starts the page load.
 * onCreate swaps in its own OnViewChangedNotifier around super.onCreate and registers itself with
 * it, then calls setContentView with activity_blog_detail. Each setContentView overload notifies
 * that notifier, which calls onViewChanged. onViewChanged looks up the WebView and ProgressBar and
 * calls loadBlogPage. Until a content view is set, webView and progressBar in the base class stay
 * null.
 */
package com.lanremex.lanremex.blog;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.lanremex.lanremex.R;

public final class BlogDetailActivity_ extends BlogDetailBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered while it is the current notifier are
     * called when a content view is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle bundle)
    {
        // Registers with whichever notifier is current, which onCreate has just swapped to
        // viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewChanged(HasViews views)
    {
        webView = (WebView)views.findViewById(R.id.webView);
        progressBar = (ProgressBar)views.findViewById(R.id.progressbar);
        // loadBlogPage uses both webView and progressBar, so it runs only after both lookups.
        loadBlogPage();
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // injectDependencies runs before super.onCreate. The value replaceNotifier returned is handed back
        // to replaceNotifier afterwards.
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // This call reaches onViewChanged, so the blog page starts loading at the end of onCreate.
        setContentView(R.layout.activity_blog_detail);
    }

    /**
     * The back-key branch applies only on SDK levels below ECLAIR; on later levels the key goes
     * straight to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A first press with no repeat calls onBackPressed, and the event is still passed on to super.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Each overload notifies after the layout is set, so the view lookups find the new views.
        viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }
}
