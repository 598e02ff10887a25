/*
 * Posted by MainBaseActivity.onBackPressed to clear exitPending after the delay, so the next Back
 * press shows the exit prompt again.
 */
package com.lanremex.lanremex;

class BackPressResetTask implements Runnable {
    final MainBaseActivity activity;

    BackPressResetTask(MainBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
