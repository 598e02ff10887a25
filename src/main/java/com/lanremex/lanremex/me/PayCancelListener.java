/*
 * Dialog button listener that closes the PayActivity whichever button index is passed.
 */
package com.lanremex.lanremex.me;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    PayCancelListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
