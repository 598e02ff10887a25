/*
 * Hosts the order tabs. setupViewPager labels the first title by user role and attaches an
 * OrderFragmentPagerAdapter and a page listener to the pager. The select methods jump to pages 0,
 * 1 and 2. viewPager and pendingTitle must be set before setupViewPager runs. refresh reloads
 * whichever page is current through the adapter's fragments map.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.lanremex.ApiActivity;
import com.lanremex.lanremex.R;

public class OrderListFragment extends Fragment {

    ViewPager viewPager;

    TextView pendingTitle;

    OrderFragmentPagerAdapter pagerAdapter;

    public void setupViewPager() {
        ApiActivity activity = (ApiActivity) getActivity();
        // Customers see the first tab labelled pending; all other users see it labelled available.
        if (activity.isCustomer()) {
            pendingTitle.setText(R.string.pending);
        } else {
            pendingTitle.setText(R.string.available);
        }
        pagerAdapter = new OrderFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
    }

    public void selectPendingTab() {
        viewPager.setCurrentItem(0);
    }

    public void selectInProgressTab() {
        viewPager.setCurrentItem(1);
    }

    public void selectCompletedTab() {
        viewPager.setCurrentItem(2);
    }

    public void refresh() {
        Log.d("OrderListFragment", "refresh: " + viewPager.getCurrentItem());
        // The map holds only pages built by getItem, so a page that was restored or not yet
        // created gives null, and nothing reloads.
        ProjectListFragment fragment = (ProjectListFragment)
                pagerAdapter.fragments.get(viewPager.getCurrentItem());
        if (fragment != null)
            fragment.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

}
