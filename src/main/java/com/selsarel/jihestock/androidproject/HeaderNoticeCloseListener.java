/*
 * Closes the notice from its delete control in the list header filter. It logs an analytics event
 * and clears the activity flag. It saves the cleared state under "IsAnnaed" and refreshes every
 * notice view.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.widgt.HeaderFilterViewView;

/**
 * Closes the notice from the list header filter.
 */
class HeaderNoticeCloseListener implements HeaderFilterViewView.OnAnnaDelClickListener {

    final MainActivity2 activity;

    HeaderNoticeCloseListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        MobclickAgent.onEvent(activity, "OptionCloseNotice");
        // hasAnna is set before the three view updates because each of them reads it.
        activity.hasAnna = false;
        // commit writes the preference synchronously, so the cleared state is on disk before the
        // views change.
        activity.sharedPreferences.edit().putBoolean("IsAnnaed", false).commit();
        activity.fvTopFilter.setRl_an_s(activity.hasAnna);
        activity.headerFilterView.getFilterView().setRl_an_s(activity.hasAnna);
        activity.titleBar.setAnnaVisible(activity.hasAnna);
    }
}
