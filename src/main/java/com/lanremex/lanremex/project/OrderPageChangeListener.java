package com.lanremex.lanremex.project;

import android.support.v4.view.dq;
import android.util.Log;

/**
 * Only logs page selection, scroll and scroll-state events; the held fragment is never used.
 */
class OrderPageChangeListener implements dq {

    final OrderListFragment fragment;

    OrderPageChangeListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {
        Log.d("OrderListFragment", "onPageSelected: " + i);
    }

    @Override
    public void a(int i, float v, int i2) {
        Log.d("OrderListFragment", "onPageScrolled: " + i);
    }

    @Override
    public void b(int i) {
        Log.d("OrderListFragment", "onPageScrollStateChanged: " + i);
    }

}
