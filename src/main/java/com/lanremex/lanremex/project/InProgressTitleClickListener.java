/*
 * Click listener for the in-progress title that switches the order list pager to its second page,
 * index 1.
 */
package com.lanremex.lanremex.project;

import android.view.View;

class InProgressTitleClickListener implements View.OnClickListener {

    final OrderListFragmentBinder fragment;

    InProgressTitleClickListener(OrderListFragmentBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectInProgressTab();
    }
}
