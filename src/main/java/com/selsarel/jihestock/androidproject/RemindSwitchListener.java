/*
 * Mirrors the watched switch onto the activity's viewswitch_anna, opening it when the watched
 * switch opens and closing it when that switch closes.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.widgt.SwitchView;

class RemindSwitchListener implements SwitchView.OnStateChangedListener {
    final RemindActivity activity;

    RemindSwitchListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened(View view) {
        activity.viewswitch_anna.setOpened(true);
    }

    @Override
    public void onClosed(View view) {
        activity.viewswitch_anna.setOpened(false);
    }
}
