/*
 * Sends clicks to MyDayGoldCoinsActivity.onClick through ButterKnife's DebouncingOnClickListener,
 * which drops repeat clicks that come too fast before doClick runs.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    /**
     * The binder is kept with the activity, but doClick only reads the activity.
     */
    final MyDayGoldCoinsActivity$$ViewBinder binder;
    final MyDayGoldCoinsActivity activity;

    SubmitClickListener(MyDayGoldCoinsActivity$$ViewBinder binder, MyDayGoldCoinsActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
