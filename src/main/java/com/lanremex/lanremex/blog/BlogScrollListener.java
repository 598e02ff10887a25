/*
 * Scroll listener that starts loading the next page of the blog list when the scroll view reaches
 * its bottom.
 */
package com.lanremex.lanremex.blog;

import android.view.ViewTreeObserver;

class BlogScrollListener
    implements ViewTreeObserver.OnScrollChangedListener
{

    final BlogFragment fragment;

    BlogScrollListener(BlogFragment fragment)
    {
        this.fragment = fragment;
    }

    // Loads the next page once the list is scrolled to its bottom
    public void onScrollChanged()
    {
        // Example: scrollY 1200 plus height 800 equals a child height of 2000, so the bottom is
        // reached; loadingMore blocks repeat requests and an empty nextUrl means there is no
        // further page.
        if(fragment.scrollView.getScrollY() + fragment.scrollView.getHeight() == fragment.scrollView.getChildAt(0).getMeasuredHeight() && !fragment.loadingMore && !"".equals(fragment.nextUrl))
        {
            fragment.loadingMore = true;
            fragment.loadBlogs();
        }
    }
}
