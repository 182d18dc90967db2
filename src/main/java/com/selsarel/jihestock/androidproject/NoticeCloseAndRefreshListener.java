/*
 * Responds to a tap on the notice by clearing the activity flag and saving the cleared state under
 * "IsAnnaed". It then hides the notice in both filter views and the title bar.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

/**
 * onClick for the notice: closes it, then opens its target.
 */
class NoticeCloseAndRefreshListener implements View.OnClickListener {

    final MainActivity2 activity;

    NoticeCloseAndRefreshListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasAnna = false;
        activity.sharedPreferences.edit().putBoolean("IsAnnaed", false).commit();
        activity.fvTopFilter.setRl_an_s(activity.hasAnna);
        activity.headerFilterView.getFilterView().setRl_an_s(activity.hasAnna);
        activity.titleBar.setAnnaVisible(activity.hasAnna);
        // openAnna runs last, after the flag, the preference and all three views are already
        // updated.
        activity.openAnna();
    }
}
