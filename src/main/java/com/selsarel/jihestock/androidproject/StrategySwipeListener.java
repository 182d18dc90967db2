/*
 * Receives swipe start and end events for strategy rows and ignores both, so swiping triggers no
 * extra work.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

class StrategySwipeListener implements SwipeMenuListView.OnSwipeListener {
    final MyStrategyActivity activity;

    StrategySwipeListener(MyStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
