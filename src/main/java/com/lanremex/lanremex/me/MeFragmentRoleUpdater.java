/*
 * UI-thread step after a role change: it calls showTab on the main activity with meFooterButton
 * and shows a short change_role_success toast.
 */
package com.lanremex.lanremex.me;

import android.widget.Toast;

import com.lanremex.lanremex.R;

class MeFragmentRoleUpdater implements Runnable {
    final MeFragmentRoleCallback callback;

    MeFragmentRoleUpdater(MeFragmentRoleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.mainActivity.showTab(R.id.meFooterButton);
        Toast.makeText(this.callback.fragment.mainActivity, R.string.change_role_success, Toast.LENGTH_SHORT).show();
    }
}
