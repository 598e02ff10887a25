/*
 * Pages over the prebuilt introduction views, adding each to the pager container when needed and
 * removing it later while the list keeps it for reuse.
 */
package com.lanremex.lanremex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

class FirstLoadPagerAdapter extends PagerAdapter {

    final FirstLoadActivity activity;
    final LinkedList<View> pages;

    FirstLoadPagerAdapter(FirstLoadActivity activity, LinkedList<View> pages){
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // Fixed at 4, matching the four pages FirstLoadActivity builds.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
