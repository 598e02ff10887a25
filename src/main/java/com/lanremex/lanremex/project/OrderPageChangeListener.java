/*
 * Logs each page selection, scroll step and scroll-state change of the order pager under the
 * "OrderListFragment" tag. It holds the fragment but never reads it and changes no state.
 */
package com.lanremex.lanremex.project;

import android.support.v4.view.ViewPager;
import android.util.Log;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final OrderListFragment fragment;

    OrderPageChangeListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("OrderListFragment", "onPageSelected: " + position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly while a swipe is in progress, so a single swipe logs many lines.
        Log.d("OrderListFragment", "onPageScrolled: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("OrderListFragment", "onPageScrollStateChanged: " + state);
    }

}
