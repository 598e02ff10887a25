/*
 * Binds the function tab's two account-creation views to listeners that start customer or
 * translator registration. onCreateView keeps the inflated root, onViewCreated then notifies the
 * injector, and onViewChanged looks the views up through this fragment's findViewById and attaches
 * a listener to each one it finds. onCreate swaps in this fragment's own notifier around
 * super.onCreate so the registration made there is the one notified later.
 */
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
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById depends on it.
     */
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored rootView, so the lookups in onViewChanged can
        // succeed.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View translatorAccountView = hasViews.findViewById(R.id.createTranslatorAccount);
        // A layout lacking either view leaves that action unwired instead of failing.
        if (translatorAccountView != null) {
            translatorAccountView.setOnClickListener(new TranslatorAccountListener(this));
        }
        View customerAccountView = hasViews.findViewById(R.id.createCustomerAccount);
        if (customerAccountView != null) {
            customerAccountView.setOnClickListener(new CustomerAccountListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Brackets super.onCreate with the injector calls, as the activities do around onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Registration attaches to whichever notifier is current, so it must sit between the two
        // replaceNotifier calls.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View findViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView() so later lookups return null rather than views from
        // the old layout.
        this.rootView = null;
        super.onDestroyView();
    }
}
