package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

class StrategyThreeScrollListener implements android.widget.AbsListView.OnScrollListener {
    final StrategyStockDetailThreeFragment fragment;

    StrategyThreeScrollListener(StrategyStockDetailThreeFragment strategystockdetailthreefragment) {
        fragment = strategystockdetailthreefragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // firstLoad is true only while idle, so this runs while scrolling, or when idle if
        // scrollOffset is non-negative.
        if (!fragment.firstLoad || fragment.scrollOffset >= 0) {
            // Row 1 is found by its offset from the first visible position. getChildAt returns
            // null while that row is off screen.
            if (fragment.headerLine == null)
                fragment.headerLine = fragment.listview.getChildAt(1 - i);
            if (fragment.headerLine != null) {
                fragment.scrollOffset = DensityUtil.px2dip(fragment.getContext(), fragment.headerLine.getTop());
                fragment.pageIndex = DensityUtil.px2dip(fragment.getContext(), fragment.headerLine.getHeight());
            }
            if (fragment.loadingView == null)
                fragment.loadingView = fragment.listview.getChildAt(fragment.headerCount - i);
            if (fragment.loadingView != null)
                fragment.pageCount = DensityUtil.px2dip(fragment.getContext(), fragment.loadingView.getTop());
            // show the pinned filter bar once the in-list one scrolls out of view
            if (fragment.pageCount > 0) {
                // pageCount is loadingView's top in dp: 60 hides the bar, while 0
                // or -5 shows it.
                fragment.fvTopFilter.setVisibility(View.INVISIBLE);
                fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            if (i > fragment.headerCount) {
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        if (i == SCROLL_STATE_IDLE)
            fragment.firstLoad = true;
        else
            fragment.firstLoad = false;
    }
}
