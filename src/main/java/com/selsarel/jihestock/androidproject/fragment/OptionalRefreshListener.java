/*
 * On a swipe-to-refresh, reloads the watchlist from page 1. It uses requestStockList when logged
 * in and uploadRecommendList otherwise.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OptionalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainOptionalFragment fragment;

    OptionalRefreshListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.isLogin) {
            fragment.requestStockList(1);
        } else {
            fragment.uploadRecommendList(1);
        }
    }
}
