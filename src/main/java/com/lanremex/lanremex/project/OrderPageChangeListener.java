package com.lanremex.lanremex.project;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Only logs page selection, scroll and scroll-state events; the held fragment is never used.
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final OrderListFragment fragment;

    OrderPageChangeListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        Log.d("OrderListFragment", "onPageSelected: " + i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        Log.d("OrderListFragment", "onPageScrolled: " + i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        Log.d("OrderListFragment", "onPageScrollStateChanged: " + i);
    }

}
