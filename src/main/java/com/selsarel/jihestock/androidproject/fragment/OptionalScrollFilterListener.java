package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

class OptionalScrollFilterListener implements FilterView.OnFilterClickListener {
    final MainOptionalFragment fragment;

    OptionalScrollFilterListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position) {
        // Taps are ignored until the fragment has refreshed.
        if (!this.fragment.isRefreshed) {
            return;
        }
        this.fragment.selectedPosition = position;
        this.fragment.switchFilter(position, true);
        // Only scroll when the list is more than 3 away from the target offset
        if (this.fragment.recommendOffset - 3 <= this.fragment.pageIndex && this.fragment.pageIndex <= this
                .fragment.recommendOffset + 3) {
            return;
        }
        // recommendOffset is in dp and converted to px; for example, with offset 10, a pageIndex
        // of 7..13 skips this scroll.
        this.fragment.smoothListView.smoothScrollToPositionFromTop(this.fragment.headerPosition, DensityUtil.dip2px(this.fragment.context, this.fragment.recommendOffset));
    }
}
