/*
 * Drives the sticky top filter from list scroll events. Each scroll measures, in dip, the top of
 * adapter row 1 (headerView) and the top of the row at headerCount (pendingView). The filter is
 * shown once the pending row's top is at or below scrollThreshold. The results go into activity
 * fields that FilterTabListener reads, and onScrollChanged is called at the end.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.AbsListView;

import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

/**
 * Shows or hides the sticky top filter while the stock list scrolls.
 */
class StockListScrollListener implements SmoothListView.OnListScrollListener {

    final MainActivity2 activity;

    StockListScrollListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isTopVisible is true only while the list is idle, and it gates the early return in
        // onScroll.
        activity.isTopVisible = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // When the list is idle and the header row's top is above the list (scrollY negative), the
        // stored values are left unchanged.
        if (activity.isTopVisible && activity.scrollY < 0) {
            return;
        }
        if (activity.headerView == null) {
            // getChildAt takes an index among visible children, so 1 - firstVisibleItem finds
            // adapter row 1. Once that row is off screen the index is out of range, null comes
            // back, and the lookup is tried again on a later scroll. A view that is found is kept.
            activity.headerView = activity.smoothListView.getChildAt(1 - firstVisibleItem);
        }
        if (activity.headerView != null) {
            activity.scrollY = DensityUtil.px2dip(activity.context, activity.headerView.getTop());
            activity.maxScroll = DensityUtil.px2dip(activity.context, activity.headerView.getHeight());
        }

        if (activity.pendingView == null) {
            activity.pendingView = activity.smoothListView.getChildAt(activity.headerCount - firstVisibleItem);
        }
        if (activity.pendingView != null) {
            activity.extraCount = DensityUtil.px2dip(activity.context, activity.pendingView.getTop());
        }

        // For example, with a threshold of 50 dip, a pending row top of 60 hides the filter and
        // its shadow, while 40 shows them.
        if (activity.extraCount > activity.scrollThreshold) {
            activity.isTitleShown = false;
            activity.fvTopFilter.setVisibility(View.INVISIBLE);
            activity.line_shadow_bottom.setVisibility(View.INVISIBLE);
        } else {
            activity.isTitleShown = true;
            activity.fvTopFilter.setVisibility(View.VISIBLE);
            activity.line_shadow_bottom.setVisibility(View.VISIBLE);
        }
        // Once the first visible row is past headerCount, the pending row is off screen. The
        // filter is then forced visible whatever extraCount holds.
        if (firstVisibleItem > activity.headerCount) {
            activity.isTitleShown = true;
            activity.fvTopFilter.setVisibility(View.VISIBLE);
            activity.line_shadow_bottom.setVisibility(View.VISIBLE);
        }
        // headerShown works as a one-shot flag. The first time the filter is shown after the flag
        // is set, the top filter's status is synced to placeholderIndex and the flag is cleared.
        if (activity.headerShown && activity.isTitleShown) {
            activity.headerShown = false;
            activity.fvTopFilter.updateStatus(activity.placeholderIndex, 1);
        }

        activity.fvTopFilter.setStickyTop(activity.isTitleShown);
        activity.onScrollChanged();
    }
}
