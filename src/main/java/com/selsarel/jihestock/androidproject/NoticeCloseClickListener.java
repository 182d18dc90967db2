/*
 * Responds to a tap on the notice by clearing the activity flag and calling openAnna. After that
 * it saves the cleared state and hides the notice in both filter views and the title bar.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

/**
 * onClick for the notice: opens its target and closes it.
 */
class NoticeCloseClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    NoticeCloseClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasAnna = false;
        // openAnna runs once the flag is false but before the preference is written and the views
        // are updated.
        activity.openAnna();
        activity.sharedPreferences.edit().putBoolean("IsAnnaed", false).commit();
        activity.fvTopFilter.setRl_an_s(activity.hasAnna);
        activity.headerFilterView.getFilterView().setRl_an_s(activity.hasAnna);
        activity.titleBar.setAnnaVisible(activity.hasAnna);
    }
}
