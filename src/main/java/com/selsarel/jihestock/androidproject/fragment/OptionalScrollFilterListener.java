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
        // Taps are ignored until the bar is sticky.
        if (!this.fragment.stickyVisible) {
            return;
        }
        this.fragment.selectedPosition = position;
        this.fragment.switchFilter(position, true);
        // Only scroll when the list is more than 3 away from the target offset
        if (this.fragment.topThreshold - 3 <= this.fragment.secondChildTop && this.fragment.secondChildTop <= this
                .fragment.topThreshold + 3) {
            return;
        }
        // topThreshold is in dp and converted to px; for example, with topThreshold 10, a
        // secondChildTop of 7..13 skips this scroll.
        this.fragment.smoothListView.smoothScrollToPositionFromTop(this.fragment.headerPosition, DensityUtil.dip2px(this.fragment.context, this.fragment.topThreshold));
    }
}
