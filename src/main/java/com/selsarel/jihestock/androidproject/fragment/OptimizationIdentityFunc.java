/*
 * Identity mapping for FlagEvent values in an Rx chain: call returns its argument as is, so each
 * event reaches the subscriber unchanged.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.FlagEvent;

import rx.functions.Func1;

/**
 * 交易机会中订阅登录事件的操作
 */
class OptimizationIdentityFunc implements Func1<FlagEvent, FlagEvent> {

    final MainOptimizationFragment fragment;

    OptimizationIdentityFunc(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FlagEvent call(FlagEvent flagEvent) {
        return flagEvent;
    }
}
