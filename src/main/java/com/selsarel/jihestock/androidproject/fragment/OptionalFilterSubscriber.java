/*
 * On each StateEvent, it sets MainOptionalFragment's isLogin and the footer's login state, then
 * calls requestOptionalStocks and uploadRecommendStocks in that order. Errors lead back to
 * fragment.subscribeEvents().
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.StateEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

/**
 * 自选列表中订阅筛选事件后的操作
 */
class OptionalFilterSubscriber extends BaseSubscriber<StateEvent> {

    final MainOptionalFragment fragment;

    OptionalFilterSubscriber(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(StateEvent stateEvent) {
        fragment.isLogin = stateEvent.flag;
        fragment.stockFooterView.setLogin(fragment.isLogin);
        // isLogin is assigned first, so anything these two calls read from it already holds the
        // new value.
        fragment.requestOptionalStocks();
        fragment.uploadRecommendStocks();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        fragment.subscribeEvents();
    }
}
