/*
 * Reacts to tab taps in the sticky top filter. It records the tab, passes it to onFilterChanged
 * with true, and scrolls the list so the filter row sits at scrollThreshold dip.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

/**
 * Handles tab selection in the sticky top filter and scrolls the list back to the filter position.
 */
class FilterTabListener implements FilterView.OnFilterClickListener {

    final MainActivity2 activity;

    FilterTabListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        // Taps are ignored while the sticky filter is not shown.
        if (!activity.isTitleShown) return;

        activity.placeholderIndex = position;
        activity.onFilterChanged(position, true);
        // The scroll only happens when extraCount is more than 3 dip from scrollThreshold. For
        // example, with a threshold of 50, an extraCount of 52 skips the scroll and 60 triggers
        // it.
        if (activity.scrollThreshold - 3 > activity.extraCount || activity.extraCount > activity.scrollThreshold + 3) {
            activity.smoothListView.smoothScrollToPositionFromTop(activity.headerCount, DensityUtil.dip2px(activity.context, activity.scrollThreshold));
        }
    }
}
