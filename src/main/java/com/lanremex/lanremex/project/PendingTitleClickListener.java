/*
 * Click listener for the pending title that switches the order list pager to its first page, index
 * 0.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class PendingTitleClickListener implements View.OnClickListener {

    final OrderListFragmentBinder fragment;

    PendingTitleClickListener(OrderListFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectPendingTab();
    }
}
