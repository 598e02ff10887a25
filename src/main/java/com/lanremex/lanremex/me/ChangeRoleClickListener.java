/*
 * Click handler that routes every click on its view to changeRole on the owning binder, which does
 * all the work.
 */
package com.lanremex.lanremex.me;

import android.view.View;

class ChangeRoleClickListener implements View.OnClickListener {
    final MeFragmentBinder owner;

    ChangeRoleClickListener(MeFragmentBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) { owner.changeRole(); }
}
