/*
 * Starts a reload through fragment.loadOptimizationData(false) each time the user pulls down on
 * the swipe layout.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 交易机会中下拉刷新数据
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainOptimizationFragment fragment;

    SwipeRefreshListener(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOptimizationData(false);
    }
}
