package com.selsarel.jihestock.androidproject.fragment;

import android.widget.AbsListView;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

class StrategyFourScrollListener implements android.widget.AbsListView.OnScrollListener {
    final StrategyStockDetailFourFragment fragment;

    StrategyFourScrollListener(StrategyStockDetailFourFragment strategystockdetailfourfragment) {
        fragment = strategystockdetailfourfragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // firstLoad is true only while idle, so this runs while scrolling, or when idle if
        // visibleItems is non-negative.
        if (!fragment.firstLoad || fragment.visibleItems >= 0) {
            // Row 1 is found by its offset from the first visible position. getChildAt gives null
            // while that row is off screen.
            if (fragment.bottomView == null)
                fragment.bottomView = fragment.listview.getChildAt(1 - i);
            if (fragment.bottomView != null) {
                fragment.visibleItems = DensityUtil.px2dip(fragment.getContext(), fragment.bottomView.getTop());
                fragment.pageIndex = DensityUtil.px2dip(fragment.getContext(), fragment.bottomView.getHeight());
            }
            if (fragment.topView == null)
                fragment.topView = fragment.listview.getChildAt(fragment.currentPage - i);
            if (fragment.topView != null)
                fragment.lastItemCount = DensityUtil.px2dip(fragment.getContext(), fragment.topView.getTop());
            // show the pinned filter bar once the in-list one scrolls out of view
            if (fragment.lastItemCount > 0) {
                // lastItemCount is topView's top in dp: 60 hides the bar (4, INVISIBLE), while 0
                // or -5 shows it (0, VISIBLE).
                fragment.fvTopFilter.setVisibility(4);
                fragment.lineShadowBottom.setVisibility(4);
            } else {
                fragment.fvTopFilter.setVisibility(0);
                fragment.lineShadowBottom.setVisibility(0);
            }
            if (i > fragment.currentPage) {
                fragment.fvTopFilter.setVisibility(0);
                fragment.lineShadowBottom.setVisibility(0);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // 0 is SCROLL_STATE_IDLE.
        if (i == 0)
            fragment.firstLoad = true;
        else
            fragment.firstLoad = false;
    }
}
