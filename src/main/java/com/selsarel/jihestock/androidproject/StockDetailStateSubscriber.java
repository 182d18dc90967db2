/*
 * Reacts to tab-state events on the stock detail screen by switching or resetting the detail tab,
 * and subscribes again when the event stream fails. A false flag calls replaceKlineFragment unless
 * tab 0 is current; a true flag switches to the event's tab and then starts DelayedUiThread.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;

/** 监听个股详情页 Tab 状态事件 */
class StockDetailStateSubscriber extends BaseSubscriber<BoolIntFlagEvent> {
    final StockDetailActivity2 activity;

    StockDetailStateSubscriber(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(final BoolIntFlagEvent flagEvent) {
        if (!flagEvent.flag && activity.currentTab != 0) {
            activity.replaceKlineFragment();
        }

        // lastNewsIndex holds the requested tab only until the switch below; a value of -1
        // switches nothing.
        if (flagEvent.flag && flagEvent.value != activity.currentTab) {
            activity.lastNewsIndex = flagEvent.value;

            if (activity.lastNewsIndex != -1 && activity.lastNewsIndex != activity.currentTab) {
                activity.switchKlineTab(activity.lastNewsIndex);
                activity.currentTab = activity.lastNewsIndex;
                activity.lastNewsIndex = -1;
            }

        }

        // This reads currentTab after any switch above. Example: currentTab 0 and event (true, 2)
        // switch to tab 2, set currentTab to 2, and then pass this check too, so DelayedUiThread
        // starts in the same call.
        if (flagEvent.flag && flagEvent.value == activity.currentTab) {
            new DelayedUiThread(this).start();
        }
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        // Subscribing again keeps later events arriving after a failure in the stream.
        activity.subscribeEvents();
    }
}
