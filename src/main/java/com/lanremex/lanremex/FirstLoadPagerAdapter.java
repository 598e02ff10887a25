package com.lanremex.lanremex;

import android.support.v4.view.bq;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

class FirstLoadPagerAdapter extends bq {

    final FirstLoadActivity activity;
    final LinkedList<View> pages;

    FirstLoadPagerAdapter(FirstLoadActivity activity, LinkedList<View> pages){
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int b() {
        // Must equal the number of pages FirstLoadActivity builds (4); a larger value makes
        // pages.get throw.
        return 4;
    }

    @Override
    public boolean a(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Removes by position, so each page view must stay at its index in pages.
        container.removeView(pages.get(position));
    }
}
