/*
 * Requests the next page of TransactionRecordsActivity when the list is scrolled to its end.
 */
package com.lanremex.lanremex.me;

import android.widget.AbsListView;

class TransactionRecordsScrollListener implements AbsListView.OnScrollListener {
    final TransactionRecordsActivity recordsActivity;

    TransactionRecordsScrollListener(TransactionRecordsActivity transactionRecordsActivity) {
        recordsActivity = transactionRecordsActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when the first visible index plus the visible count equals the total,
        // for example 10 + 10 = 20. loadingMore blocks repeat requests until rendering finishes,
        // and an empty list never triggers a load.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && !recordsActivity.loadingMore && !"".equals(recordsActivity.nextPath)) {
            recordsActivity.loadingMore = true;
            recordsActivity.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
