/*
 * Binds the views of OrderListFragment once its layout exists. onCreate registers this fragment
 * with the injector notifier, onViewCreated fires it, and onViewChanged looks up the pager and the
 * three titles. It then attaches the tab listeners and calls setupViewPager. findViewById searches
 * only the stored root view, so lookups return null outside the span between onCreateView and
 * onDestroyView.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

public final class OrderListFragmentBinder extends OrderListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectFragment(Bundle savedInstanceState) {
        // Runs while injector is the installed notifier, so this registration lands on injector,
        // which onViewCreated later fires.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findViewById can resolve views; cleared in onDestroyView().
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Triggers onViewChanged with this fragment as the finder, so view lookups go through the
        // findViewById override below.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.viewPager = (ViewPager) finder.findViewById(R.id.viewpager);
        this.pendingTitle = (TextView) finder.findViewById(R.id.pendingTitle);
        // Each title gets its click listener only if the layout contains it.
        if (this.pendingTitle != null) {
            this.pendingTitle.setOnClickListener(new PendingTitleClickListener(this));
        }
        View inProgressTitle = finder.findViewById(R.id.inProgressTitle);
        if (inProgressTitle != null) {
            inProgressTitle.setOnClickListener(new InProgressTitleClickListener(this));
        }
        View completedTitle = finder.findViewById(R.id.completedTitle);
        if (completedTitle != null) {
            completedTitle.setOnClickListener(new CompletedTitleClickListener(this));
        }
        // Runs last because it reads viewPager and pendingTitle, which are assigned above.
        this.setupViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned by this swap is handed back only after injection and super.onCreate,
        // so the swap lasts only for this call.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        this.injectFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView().
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }
}
