package com.selsarel.jihestock.androidproject;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * OnRefreshListener for SwipeRefreshLayout.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainActivity2 activity;

    RefreshListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Logged-in users reload their followed list (find stocks), and others the recommended
        // list. Both calls pass 1, and a device report follows each pull.
        if (activity.isLogin) {
            MainActivity2.dispatchLoadFindStocks(activity, 1);
        } else {
            MainActivity2.dispatchLoadRecommendStocks(activity, 1);
        }
        activity.reportDevice();
    }
}
