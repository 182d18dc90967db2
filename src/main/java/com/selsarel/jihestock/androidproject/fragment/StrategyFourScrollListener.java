package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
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
                // lastItemCount is topView's top in dp: 60 hides the bar, while 0
                // or -5 shows it.
                fragment.fvTopFilter.setVisibility(View.INVISIBLE);
                fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            if (i > fragment.currentPage) {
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
