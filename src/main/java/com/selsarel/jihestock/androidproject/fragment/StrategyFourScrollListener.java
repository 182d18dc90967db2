/*
 * Tracks list scrolling on the strategy detail screen to decide when the pinned top filter bar and
 * its shadow are shown. onScrollStateChanged records whether the list is idle. onScroll caches two
 * list children, stores their positions in dp in fragment fields, and toggles fvTopFilter and
 * lineShadowBottom from those values.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

class StrategyFourScrollListener implements android.widget.AbsListView.OnScrollListener {
    final StrategyStockDetailFourFragment fragment;

    StrategyFourScrollListener(StrategyStockDetailFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // isScrollIdle is true only while idle, so this runs while scrolling, or when idle if
        // firstChildTop is non-negative.
        if (!fragment.isScrollIdle || fragment.firstChildTop >= 0) {
            // The child for adapter position 1 is looked up once and then cached. The getChildAt
            // index is that position minus firstVisibleItem, so firstVisibleItem 0 gives index 1,
            // while 2 gives -1, which yields null and is retried on the next scroll.
            if (fragment.firstChildView == null)
                fragment.firstChildView = fragment.listview.getChildAt(1 - firstVisibleItem);
            if (fragment.firstChildView != null) {
                // Tops and heights are read in px and converted to dp, so the thresholds below are
                // dp values.
                fragment.firstChildTop = DensityUtil.px2dip(fragment.getContext(), fragment.firstChildView.getTop());
                fragment.firstChildHeight = DensityUtil.px2dip(fragment.getContext(), fragment.firstChildView.getHeight());
            }
            // The row at headerPosition is cached the same way, so headerPosition 3 with
            // firstVisibleItem 1 looks up index 2.
            if (fragment.secondChildView == null)
                fragment.secondChildView = fragment.listview.getChildAt(fragment.headerPosition - firstVisibleItem);
            if (fragment.secondChildView != null)
                fragment.secondChildTop = DensityUtil.px2dip(fragment.getContext(), fragment.secondChildView.getTop());
            // show the pinned filter bar once the in-list one scrolls out of view
            if (fragment.secondChildTop > 0) {
                // secondChildTop is secondChildView's top in dp: 60 hides the bar, while 0
                // or -5 shows it.
                fragment.fvTopFilter.setVisibility(View.INVISIBLE);
                fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            // Once the first visible item is past headerPosition, the bar is forced visible
            // whatever secondChildTop says.
            if (firstVisibleItem > fragment.headerPosition) {
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state other than idle, such as touch scrolling or flinging, counts as scrolling.
        if (scrollState == SCROLL_STATE_IDLE)
            fragment.isScrollIdle = true;
        else
            fragment.isScrollIdle = false;
    }
}
