/*
 * Drives the sticky top filter bar of MainOptionalFragment from list scroll events.
 * onScrollStateChanged records whether the list is idle, and onScroll uses that together with
 * firstChildTop to decide whether to recompute. The positions of two reference rows are measured
 * in dp and cached on the fragment. The second row's top measured against topThreshold, or
 * scrolling past headerPosition, sets stickyVisible and the bar's visibility.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

/**
 * 列表滚动时控制顶部筛选栏的吸顶显示
 */
class OptionalScrollListener implements AbsListView.OnScrollListener {

    final MainOptionalFragment fragment;

    OptionalScrollListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isScrollIdle is true only while the list is idle.
        fragment.isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs while the list is moving, and also when idle once firstChildTop is zero or more.
        if (!fragment.isScrollIdle || fragment.firstChildTop >= 0) {
            // Each child view is looked up only while its field is null and then reused;
            // getChildAt takes a visible-child index, so 1 - firstVisibleItem finds adapter row 1
            // (firstVisibleItem 0 gives child 1), and an out-of-range index gives null.
            if (fragment.firstChildView == null)
                fragment.firstChildView = fragment.smoothListView.getChildAt(1 - firstVisibleItem);
            if (fragment.firstChildView != null) {
                // Top and height are converted from px to dp through DensityUtil, so the later
                // comparisons use dp values.
                fragment.firstChildTop = DensityUtil.px2dip(fragment.context, fragment.firstChildView.getTop());
                fragment.firstChildHeight = DensityUtil.px2dip(fragment.context, fragment.firstChildView.getHeight());
            }
            if (fragment.secondChildView == null)
                fragment.secondChildView = fragment.smoothListView.getChildAt(fragment.headerPosition - firstVisibleItem);
            if (fragment.secondChildView != null)
                fragment.secondChildTop = DensityUtil.px2dip(fragment.context, fragment.secondChildView.getTop());
            // While secondChildView's top is below topThreshold dp the sticky bar is hidden; at or
            // above it, the bar is shown.
            if (fragment.secondChildTop > fragment.topThreshold) {
                fragment.stickyVisible = false;
                fragment.fvTopFilter.setVisibility(View.INVISIBLE);
                fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.stickyVisible = true;
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            // Once the first visible item is past headerPosition, the header row is above the
            // screen, so the bar is forced visible whatever secondChildTop says.
            if (firstVisibleItem > fragment.headerPosition) {
                fragment.stickyVisible = true;
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            // isPaused is used up here: the first time the bar is visible after the flag was set,
            // fvTopFilter gets selectedPosition again with status 1, and the flag is cleared.
            if (fragment.isPaused && fragment.stickyVisible) {
                fragment.isPaused = false;
                fragment.fvTopFilter.updateStatus(fragment.selectedPosition, 1);
            }
            // The sticky state is passed to the filter view on every pass, even when it has not
            // changed.
            fragment.fvTopFilter.setStickyTop(fragment.stickyVisible);
        }
    }
}
