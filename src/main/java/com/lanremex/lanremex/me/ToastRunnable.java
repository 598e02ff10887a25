/*
 * Shows a short toast with the given message on the input activity; handleErrorResponse posts it
 * through runOnUiThread for 400 replies.
 */
package com.lanremex.lanremex.me;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final PersonInformationInputActivity activity;
    final String message;

    ToastRunnable(PersonInformationInputActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
