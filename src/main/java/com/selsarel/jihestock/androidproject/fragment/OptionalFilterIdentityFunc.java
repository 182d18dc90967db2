/*
 * Identity mapping for StateEvent values in an Rx chain: call returns its argument as is, so each
 * event reaches the subscriber unchanged.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.StateEvent;

import rx.functions.Func1;

/**
 * 自选列表中订阅筛选事件
 */
class OptionalFilterIdentityFunc implements Func1<StateEvent, StateEvent> {

    final MainOptionalFragment fragment;

    OptionalFilterIdentityFunc(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public StateEvent call(StateEvent stateEvent) {
        return stateEvent;
    }
}
