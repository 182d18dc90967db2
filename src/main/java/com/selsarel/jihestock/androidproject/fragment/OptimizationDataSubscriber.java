/*
 * Keeps MainOptimizationFragment.isLoggedIn in step with FlagEvent values;
 * OptimizationItemClickListener reads that flag when opening stock details.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

/**
 * 交易机会中订阅登录事件的事件
 */
class OptimizationDataSubscriber extends BaseSubscriber<FlagEvent> {

    final MainOptimizationFragment fragment;

    OptimizationDataSubscriber(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(FlagEvent flagEvent) {
        fragment.isLoggedIn = flagEvent.flag;
    }

    @Override
    public void onError(Throwable throwable) {
        // The base onError runs first, then fragment.subscribeEvents() is called from here.
        super.onError(throwable);
        fragment.subscribeEvents();
    }
}
