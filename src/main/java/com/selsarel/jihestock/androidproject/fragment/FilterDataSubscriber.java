/*
 * Keeps MainOptimizationFragment.isLoggedIn in step with the flag of each StateEvent it receives,
 * and on error hands control back to the fragment.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.StateEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

/**
 * 订阅登录事件后的操作
 */
class FilterDataSubscriber extends BaseSubscriber<StateEvent> {

    final MainOptimizationFragment fragment;

    FilterDataSubscriber(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(StateEvent stateEvent) {
        fragment.isLoggedIn = stateEvent.flag;
    }

    @Override
    public void onError(Throwable throwable) {
        // The base onError runs first, then fragment.subscribeEvents() is called from here instead
        // of leaving event handling ended.
        super.onError(throwable);
        fragment.subscribeEvents();
    }

}
