/*
 * Click handler that routes every click on its view to meSetting on the owning binder, which does
 * all the work.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class OpenPersonalInformationClickListener implements View.OnClickListener {
    final MeFragmentBinder owner;

    OpenPersonalInformationClickListener(MeFragmentBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) { owner.meSetting(); }
}
