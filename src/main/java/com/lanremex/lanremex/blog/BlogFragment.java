/*
 * Fragment that shows a blog feed. initViews must run after the view fields are set: it hooks the
 * scroll and pull-to-refresh listeners, stores the host activity in the static api, and requests
 * the post list and the featured posts. The response handlers call back into showBlogs and
 * showFeatured. showBlogs rebuilds listContainer, and showFeatured rebuilds the featured pager and
 * its page-indicator dots. loadingMore and nextUrl are shared with BlogScrollListener. They decide
 * whether loadBlogs fetches the first page or the next one, and whether showBlogs replaces the
 * rows or appends to them.
 */
package com.lanremex.lanremex.blog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BlogFragment extends Fragment
    implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Static, so adapters, listeners and handlers in this package reach the host activity through
     * it; it must be set in initViews before any of them runs.
     */
    public static ApiActivity api;
    /**
     * Shared by both adapters: images are cached in memory and on disk, and EXIF orientation is
     * honoured.
     */
    public static final DisplayImageOptions imageOptions;
    public Context context;
    AutoScrollViewPager featuredPager;
    ImageView currentDot;
    LinearLayout dotLayout;
    LinearLayout listContainer;
    /**
     * Next-page url taken from the last list response; an empty value stops BlogScrollListener
     * from paging.
     */
    String nextUrl;
    SwipeRefreshLayout refreshLayout;
    ScrollView scrollView;
    /**
     * True while a next-page request is pending; BlogScrollListener sets it and showBlogs clears
     * it.
     */
    boolean loadingMore;
    /**
     * Indicator dots in page order, so index i belongs to featured page i.
     */
    List dotViews;

    public BlogFragment()
    {
        dotViews = new ArrayList();
        loadingMore = false;
    }

    static 
    {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }

    public void initViews()
    {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new BlogScrollListener(this));
        refreshLayout.setOnRefreshListener(this);
        // The host activity must be an ApiActivity or this cast fails.
        api = (ApiActivity)getActivity();
        loadBlogs();
        loadFeatured();
    }

    public void loadBlogs()
    {
        String url;
        // Example: after a scroll to the bottom, loadingMore is true and nextUrl from the last
        // response is fetched; on first load or refresh the first page path is used.
        if(loadingMore)
            url = nextUrl;
        else
            url = "/api/v1/blog/";
        api.sendRequest("get", url, new BlogListResponseHandler(this));
    }

    public void loadFeatured()
    {
        api.sendRequest("get", "/api/v1/blog/featured/", new FeaturedResponseHandler(this));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d("BlogFragment", "onCreateView: creating blog view");
        context = getContext();
        return inflater.inflate(R.layout.fragment_blog, container, false);
    }

    public void showFeatured(JSONArray posts)
    {
        featuredPager.setAdapter(new FeaturedPagerAdapter(context, posts));
        // Both are cleared first so the dots match the new posts when featured posts are shown
        // again.
        dotLayout.removeAllViews();
        dotViews.clear();
        // One page indicator dot per featured post
        for(int i = 0; i < posts.length(); i++)
        {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.grey_dot);
            dotViews.add(dot);
            dotLayout.addView(dot);
        }
        // With no posts no dot is highlighted, and currentDot keeps its earlier value.
        if(!dotViews.isEmpty())
        {
            currentDot = (ImageView)dotViews.get(0);
            currentDot.setImageResource(R.drawable.white_dot);
        }
        featuredPager.addOnPageChangeListener(new FeaturedPageChangeListener(this));
        featuredPager.startAutoScroll();
    }

    public void showBlogs(JSONArray posts)
    {
        // With no getContext() nothing is added, but loadingMore is still reset so paging can
        // resume.
        if(getContext() != null)
        {
            // Only getCount and getView are used here, so the adapter just builds row views that
            // are added straight into listContainer.
            BlogListAdapter adapter = new BlogListAdapter(context, posts);
            // When loading the next page the existing posts are kept
            if(!loadingMore)
                listContainer.removeAllViews();
            for(int i = 0; i < adapter.getCount(); i++)
            {
                listContainer.addView(adapter.getView(i, null, null));
                // A divider follows every row, including the last one.
                listContainer.addView(new View(context, null, 0, R.style.Divider));
            }
        }
        loadingMore = false;
    }

    public void onRefresh()
    {
        // With loadingMore false, a refresh fetches the first page again and showBlogs replaces
        // all rows.
        loadBlogs();
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the fade-in record makes images fade in again the next time the fragment is
        // built.
        BlogImageLoadListener.shownUrls.clear();
    }
}
