/*
 * Click handler that routes every click on its view to account on the owning binder, which does
 * all the work.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class OpenAccountClickListener implements View.OnClickListener {
    final MeFragmentBinder owner;

    OpenAccountClickListener(MeFragmentBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) { owner.account(); }
}
