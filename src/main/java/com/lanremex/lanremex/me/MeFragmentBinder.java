/*
 * Subclass of MeFragment that binds its views and click handlers through the androidannotations
 * notifier. onCreate makes this fragment's own notifier current while the base fragment is
 * created, so injectViews registers the fragment as a listener on it. onViewCreated then fires
 * that notifier, and onViewChanged looks up each child through findViewById on the stored root
 * view, attaches listeners and calls refreshUserInfo. The root view is held from onCreateView
 * until onDestroyView, and lookups outside that span return null.
 */
package com.lanremex.lanremex.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.lanremex.lanremex.R;

public final class MeFragmentBinder extends MeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Per-fragment notifier: only listeners registered while it is the current notifier receive
     * its notifyViewChanged call.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectViews(Bundle savedInstanceState) {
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
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The fields are assigned before refreshUserInfo runs at the end, because it writes into
        // these views.
        this.changeRoleButton = (Button) viewFinder.findViewById(R.id.changeRole);
        this.avatarImage = (ImageView) viewFinder.findViewById(R.id.avatar);
        this.usernameText = (TextView) viewFinder.findViewById(R.id.username);
        this.favoriteLayout = (RelativeLayout) viewFinder.findViewById(R.id.favorite);
        this.favoriteDivider = viewFinder.findViewById(R.id.favoriteDivider);
        View setting = viewFinder.findViewById(R.id.setting);
        // Each handler is attached only if its view exists in the inflated layout; a missing id
        // just leaves that action without a handler.
        if (setting != null) {
            setting.setOnClickListener(new MeFragmentSettingListener(this));
        }
        View meSetting = viewFinder.findViewById(R.id.meSetting);
        if (meSetting != null) {
            meSetting.setOnClickListener(new OpenPersonalInformationClickListener(this));
        }
        View account = viewFinder.findViewById(R.id.account);
        if (account != null) {
            account.setOnClickListener(new OpenAccountClickListener(this));
        }
        if (this.changeRoleButton != null) {
            this.changeRoleButton.setOnClickListener(new ChangeRoleClickListener(this));
        }
        if (this.favoriteLayout != null) {
            this.favoriteLayout.setOnClickListener(new OpenPreferredClickListener(this));
        }
        // Runs on every view creation, so the username, avatar and role text reflect the latest
        // saved preferences.
        refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registers this fragment with its own notifier while the base class is set up
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later registrations elsewhere don't
        // land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each optional view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Dropping the root view lets the old view tree be released and makes later lookups return
        // null.
        this.rootView = null;
        super.onDestroyView();
    }
}
