/*
 * Reloads the news list from its first page on a swipe-to-refresh.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainNewsFragment fragment;

    NewsRefreshListener(MainNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // pageNo is reset before loadData is called, so the load starts at page 1.
        fragment.pageNo = 1;
        fragment.loadData(true, false);
    }
}
