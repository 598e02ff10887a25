/*
 * Click listener for the completed title that switches the order list pager to its third page,
 * index 2.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class CompletedTitleClickListener implements View.OnClickListener {

    final OrderListFragmentBinder fragment;

    CompletedTitleClickListener(OrderListFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectCompletedTab();
    }
}
