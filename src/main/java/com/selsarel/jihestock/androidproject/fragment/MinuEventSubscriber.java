/*
 * Listens for IntEvent on the minute fragment. It reloads minutes when value is 0 and resubscribes
 * through subscribeEvents after an error.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.IntEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

class MinuEventSubscriber extends BaseSubscriber<IntEvent> {
    final StockMinuFragment fragment;

    MinuEventSubscriber(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(IntEvent event) {
        // Any value other than 0 is ignored.
        if (event.value == 0)
            fragment.requestMinutes();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // super.onError runs first, then a fresh subscription is made so later events can reach
        // requestMinutes again.
        fragment.subscribeEvents();
    }
}
