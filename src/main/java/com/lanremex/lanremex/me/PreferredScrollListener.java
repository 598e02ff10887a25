package com.lanremex.lanremex.me;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

/**
 * Enables refreshLayout only while the list's first row sits flush at the top, so a pull further
 * down scrolls instead of refreshing.
 */
class PreferredScrollListener implements AbsListView.OnScrollListener {

    final PreferredActivity activity;

    PreferredScrollListener(PreferredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        View firstChild = activity.list.getChildAt(0);
        // No child means an empty or not yet laid-out list; the refresh state is left as it is.
        if (firstChild == null) {
            return;
        }
        Log.d("PreferredActivity", "scrolling: " + firstChild.getTop());
        // pull-to-refresh only while the list is scrolled to the top
        if (firstVisibleItem == 0 && firstChild.getTop() == 0) {
            activity.refreshLayout.setEnabled(true);
        } else {
            activity.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Logging only; scroll state changes do not affect refresh.
        Log.e("ListView", "onScrollStateChanged");
        View firstChild = activity.list.getChildAt(0);
        // No child means an empty or not yet laid-out list, with no top to log.
        if (firstChild != null) {
            Log.d("PreferredActivity", "onScrollStateChanged: " + firstChild.getTop());
        }
    }
}
