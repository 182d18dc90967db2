/*
 * Retries loading when the no-data panel is tapped, but only while no detail has loaded and the
 * panel is visible. It hides the panel first and then calls loadDetail(true).
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

class NoDataClickListener implements View.OnClickListener {
    final StockDetailActivity2 activity;

    NoDataClickListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.stockDetail == null && activity.rlNoData.getVisibility() == View.VISIBLE) {
            activity.rlNoData.setVisibility(View.GONE);
            activity.loadDetail(true);
        }
    }
}
