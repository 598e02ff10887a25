/*
 * Click handler that routes every click on its view to favorite on the owning binder, which does
 * all the work.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class OpenPreferredClickListener implements View.OnClickListener {
    final MeFragmentBinder owner;

    OpenPreferredClickListener(MeFragmentBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) { owner.favorite(); }
}
