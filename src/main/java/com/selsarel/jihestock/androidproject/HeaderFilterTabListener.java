/*
 * Reacts to tab taps in the list header filter. It records the tab and passes it to
 * onFilterChanged with false, where the sticky top filter's listener passes true.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.widgt.HeaderFilterViewView;

/**
 * Handles tab selection in the list header filter; tab 0 opens the type popup.
 */
class HeaderFilterTabListener implements HeaderFilterViewView.OnFilterSelectListener {

    final MainActivity2 activity;

    HeaderFilterTabListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        // Taps are dropped while the type popup is already open, so the popup is never opened
        // twice.
        if (activity.typePopup.isShowing()) return;

        activity.placeholderIndex = position;
        activity.onFilterChanged(position, false);
        // Only tab 0 logs the type event and opens the type popup.
        if (activity.placeholderIndex == 0) {
            MobclickAgent.onEvent(activity, "OptionAlltype");
            activity.showTypePopup();
        }
    }
}
