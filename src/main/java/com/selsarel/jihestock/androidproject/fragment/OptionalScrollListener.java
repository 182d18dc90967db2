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
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // autoRefresh is true only while the list is idle.
        fragment.autoRefresh = i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Runs while the list is moving, and also when idle once itemIndex is zero or more.
        if (!fragment.autoRefresh || fragment.itemIndex >= 0) {
            if (fragment.footerView == null)
                fragment.footerView = fragment.smoothListView.getChildAt(1 - i);
            if (fragment.footerView != null) {
                fragment.itemIndex = DensityUtil.px2dip(fragment.context, fragment.footerView.getTop());
                fragment.defaultHeight = DensityUtil.px2dip(fragment.context, fragment.footerView.getHeight());
            }
            if (fragment.dividerView == null)
                fragment.dividerView = fragment.smoothListView.getChildAt(fragment.headerPosition - i);
            if (fragment.dividerView != null)
                fragment.pageIndex = DensityUtil.px2dip(fragment.context, fragment.dividerView.getTop());
            // While the divider's top is below recommendOffset dp the sticky bar is hidden; at or
            // above it, the bar is shown.
            if (fragment.pageIndex > fragment.recommendOffset) {
                fragment.isRefreshed = false;
                fragment.fvTopFilter.setVisibility(View.INVISIBLE);
                fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.isRefreshed = true;
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            // Once the first visible row is past headerPosition, the bar is shown whatever the
            // divider measurement says.
            if (i > fragment.headerPosition) {
                fragment.isRefreshed = true;
                fragment.fvTopFilter.setVisibility(View.VISIBLE);
                fragment.lineShadowBottom.setVisibility(View.VISIBLE);
            }
            // A selection held while paused is applied once, the first time the bar becomes
            // sticky.
            if (fragment.isPaused && fragment.isRefreshed) {
                fragment.isPaused = false;
                fragment.fvTopFilter.updateStatus(fragment.selectedPosition, 1);
            }
            fragment.fvTopFilter.setStickyTop(fragment.isRefreshed);
        }
    }
}
