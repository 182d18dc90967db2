/*
 * Receives LandClickEvent from the bus for StockDetailLandActivity. A true flag shows rlData,
 * stores the event's data as clickData and calls refreshData when that data is non-null, while a
 * false flag hides rlData. After an error it resubscribes through the activity, because an RxJava
 * error ends the subscription.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;

class StockLandSubscriber extends BaseSubscriber<LandClickEvent> {
    final StockDetailLandActivity activity;

    StockLandSubscriber(StockDetailLandActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(LandClickEvent event) {
        if (event.flag) {
            activity.rlData.setVisibility(View.VISIBLE);
            activity.clickData = event.data;
            if (activity.clickData != null) {
                activity.refreshData();
            }
        } else {
            activity.rlData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.subscribeEvents();
    }
}
