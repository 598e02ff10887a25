package com.lanremex.lanremex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * findViewById searches only rootView, so lookups return null before the view is built or after
 * onDestroyView() clears it.
 */
public final class FunctionFragment extends FunctionBaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle paramBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Kept so findViewById can search the inflated layout.
        this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // The injector runs after super, once rootView is set, so both account buttons can be
        // found.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        View localView1 = paramViewFinder.findViewById(R.id.createTranslatorAccount);
        if (localView1 != null) {
            localView1.setOnClickListener(new TranslatorAccountListener(this));
        }
        View localView2 = paramViewFinder.findViewById(R.id.createCustomerAccount);
        if (localView2 != null) {
            localView2.setOnClickListener(new CustomerAccountListener(this));
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        // Brackets super.onCreate with the injector calls, as the activities do around onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        injectDependencies(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View findViewById(int paramInt) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(paramInt);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so later lookups return null rather than views from
        // the old layout.
        this.rootView = null;
        super.onDestroyView();
    }
}
