/*
 * Binds BlogFragment to its views and keeps its list updates on the UI thread. onCreate swaps in
 * this fragment's notifier while it registers itself as listener, onCreateView stores the root
 * view, and onViewCreated fires the notifier. The notifier's onViewChanged binds the refresh
 * layout, list, scroll view, dot row and pager, then calls initViews. showFeatured and showBlogs
 * repost the base methods onto a main-looper handler, and findViewById searches only the stored
 * root, which onDestroyView clears.
 */
package com.lanremex.lanremex.blog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.lanremex.lanremex.R;

import org.json.JSONArray;

public final class BlogFragmentBinder extends BlogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById depends on it for every
     * lookup.
     */
    private View rootView;
    /**
     * Notifier that this fragment registers with; notifyViewChanged on it calls onViewChanged with
     * this fragment as the view finder.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private Handler handler;

    public BlogFragmentBinder()
    {
        // Main-looper handler, so the list and pager are updated on the UI thread whatever thread
        // the response arrives on.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The bundle is unused. Registration goes to whichever notifier replaceNotifier made current,
     * and onCreate arranges for that to be viewInjector.
     */
    private void injectDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Kept for findViewById, which searches only this view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the view exists, since onViewChanged looks up views and then calls
        // initViews.
        viewInjector.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews views)
    {
        refreshLayout = (SwipeRefreshLayout)views.findViewById(R.id.swipeContainer);
        listContainer = (LinearLayout)views.findViewById(android.R.id.list);
        scrollView = (ScrollView)views.findViewById(R.id.scrollView);
        dotLayout = (LinearLayout)views.findViewById(R.id.dotLayout);
        featuredPager = (AutoScrollViewPager)views.findViewById(R.id.viewPager);
        // initViews needs all five views bound, because it registers listeners and starts both
        // requests.
        initViews();
    }

    // Runs on the main thread
    public void showFeatured(final JSONArray array)
    {
        handler.post(new Runnable() {
            public void run()
            {
                // Calls BlogFragment's version rather than this override, so it does not post
                // again in a loop.
                BlogFragmentBinder.super.showFeatured(array);
            }

        });
    }

    // Runs on the main thread
    public void showBlogs(final JSONArray array)
    {
        // loadingMore is reset only when the post runs, so scrolling stays blocked until the rows
        // are added.
        handler.post(new Runnable() {
            public void run()
            {
                BlogFragmentBinder.super.showBlogs(array);
            }

        });
    }

    public void onCreate(Bundle bundle)
    {
        // Swaps viewInjector in as the current notifier so that the registration inside
        // injectDependencies lands on it. Without the swap, onViewCreated would notify no one and
        // no views would be bound. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public View findViewById(int id)
    {
        View view;
        // Returns null before the view is created or after onDestroyView().
        if(rootView == null)
            view = null;
        else
            view = rootView.findViewById(id);
        return view;
    }

    public void onDestroyView()
    {
        // Cleared before super.onDestroyView() so that no lookup reaches a discarded view.
        rootView = null;
        super.onDestroyView();
    }
}
