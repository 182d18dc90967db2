/*
 * Reacts to a tab pick in the header filter bar. It stores the position and switches the filter
 * without scrolling; for position 0 it also logs an event and opens the category popup.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.widgt.HeaderFilterViewView;

class OptionalHeaderFilterListener implements HeaderFilterViewView.OnFilterSelectListener {
    final MainOptionalFragment fragment;

    OptionalHeaderFilterListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position) {
        // Picks made while the popup is already showing are ignored.
        if (!this.fragment.popupWindow.isShowing()) {
            this.fragment.selectedPosition = position;
            this.fragment.switchFilter(position, false);
            if (this.fragment.selectedPosition == 0) {
                MobclickAgent.onEvent(this.fragment.context, "OptionAlltype");
                this.fragment.showFilterPopup();
            }
        }
    }
}
