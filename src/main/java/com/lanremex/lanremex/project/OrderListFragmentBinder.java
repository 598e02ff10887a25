package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

/**
 * Binds views from the inflated root, wires the tab title clicks, and then sets up the pager.
 */
public final class OrderListFragmentBinder extends OrderListFragment implements c.a.a.a.a_2, c.a.a.a.b_2 {

    private View rootView;
    private final c.a.a.a.c_2 injector = new c.a.a.a.c_2();

    private void injectFragment(Bundle bundle) {
        c.a.a.a.c_2.a((c.a.a.a.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so findViewById can resolve views; cleared in o().
        this.rootView = super.a(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void a(View contentView, Bundle savedInstanceState) {
        super.a(contentView, savedInstanceState);
        // Binding runs after super, once the root view exists.
        this.injector.a((c.a.a.a.a_2) this);
    }

    @Override
    public void a(c.a.a.a.a_2 finder) {
        this.viewPager = (ViewPager) finder.findViewById(R.id.viewpager);
        this.pendingTitle = (TextView) finder.findViewById(R.id.pendingTitle);
        // The three titles are null-checked, but viewPager is not, and setupViewPager uses
        // viewPager and pendingTitle.
        if (this.pendingTitle != null) {
            this.pendingTitle.setOnClickListener(new PendingTitleClickListener(this));
        }
        View view2 = finder.findViewById(R.id.inProgressTitle);
        if (view2 != null) {
            view2.setOnClickListener(new InProgressTitleClickListener(this));
        }
        View view3 = finder.findViewById(R.id.completedTitle);
        if (view3 != null) {
            view3.setOnClickListener(new CompletedTitleClickListener(this));
        }
        this.setupViewPager();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        // The value returned by this swap is handed back only after injection and super.d, so the
        // swap lasts only for this call.
        c.a.a.a.c_2 old = c.a.a.a.c_2.a(this.injector);
        this.injectFragment(savedInstanceState);
        super.d(savedInstanceState);
        c.a.a.a.c_2.a(old);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after o().
        return (this.rootView == null) ? null : this.rootView.findViewById(id);
    }

    @Override
    public void o() {
        // Cleared before super, so later lookups return null.
        this.rootView = null;
        super.o();
    }
}
