/*
 * Identity mapping for StateEvent values in an Rx chain: call returns its argument as is, so each
 * event reaches the subscriber unchanged.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.StateEvent;

import rx.functions.Func1;

/**
 * 订阅登录事件
 */
class FilterIdentityFunc implements Func1<StateEvent, StateEvent> {

    final MainOptimizationFragment fragment;

    FilterIdentityFunc(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public StateEvent call(StateEvent stateEvent) {
        return stateEvent;
    }
}
