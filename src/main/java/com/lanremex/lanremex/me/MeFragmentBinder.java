package com.lanremex.lanremex.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

import com.lanremex.lanremex.R;

public final class MeFragmentBinder extends MeFragment implements a_2, b_2 {
    private View rootView;
    private final c_2 viewInjector = new c_2();

    private void injectViews(Bundle bundle) {
        c_2.a((b_2) this);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = super.a(layoutInflater, viewGroup, bundle);
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        this.viewInjector.a((a_2) this);
    }

    @Override
    public void a(a_2 viewFinder) {
        this.changeRoleButton = (Button) viewFinder.findViewById(R.id.changeRole);
        this.avatarImage = (ImageView) viewFinder.findViewById(R.id.avatar);
        this.usernameText = (TextView) viewFinder.findViewById(R.id.username);
        this.favoriteLayout = (RelativeLayout) viewFinder.findViewById(R.id.favorite);
        this.favoriteDivider = viewFinder.findViewById(R.id.favoriteDivider);
        View findViewById = viewFinder.findViewById(R.id.setting);
        if (findViewById != null) {
            findViewById.setOnClickListener(new MeFragmentSettingListener(this));
        }
        findViewById = viewFinder.findViewById(R.id.meSetting);
        if (findViewById != null) {
            findViewById.setOnClickListener(new MeFragmentMeSettingListener(this));
        }
        findViewById = viewFinder.findViewById(R.id.account);
        if (findViewById != null) {
            findViewById.setOnClickListener(new MeFragmentAccountListener(this));
        }
        if (this.changeRoleButton != null) {
            this.changeRoleButton.setOnClickListener(new MeFragmentChangeRoleListener(this));
        }
        if (this.favoriteLayout != null) {
            this.favoriteLayout.setOnClickListener(new MeFragmentFavoriteListener(this));
        }
        refreshUserInfo();
    }

    @Override
    public void d(Bundle bundle) {
        // registers this fragment with its own notifier while the base class is set up
        c_2 previous = c_2.a(this.viewInjector);
        injectViews(bundle);
        super.d(bundle);
        c_2.a(previous);
    }

    @Override
    public View findViewById(int i) {
        return this.rootView == null ? null : this.rootView.findViewById(i);
    }

    @Override
    public void o() {
        this.rootView = null;
        super.o();
    }
}
