/*
 * Retry button handler: hides the no-data view, resets paging to page 1 and asks the news fragment
 * to load again.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

class MainNewsRetryListener implements View.OnClickListener {
    final MainNewsFragment fragment;

    MainNewsRetryListener(MainNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.rlNoData.setVisibility(View.GONE);
        // Page 1 is set before loadData so the reload starts from the first page.
        fragment.pageNo = 1L;
        fragment.loadData(false, true);
    }
}
