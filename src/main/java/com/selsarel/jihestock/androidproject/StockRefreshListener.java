/*
 * Swipe-to-refresh handler for StockDetailActivity2 that reloads the stock detail by calling
 * loadDetail(false).
 */
package com.selsarel.jihestock.androidproject;

import android.support.v4.widget.SwipeRefreshLayout;

class StockRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StockDetailActivity2 activity;

    StockRefreshListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDetail(false);
    }
}
