/*
 * Identity mapping for FlagEvent values in an Rx chain: call returns its argument as is, so each
 * event reaches the subscriber unchanged.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.FlagEvent;

import rx.functions.Func1;

/**
 * 自选列表中订阅登录事件
 */
class OptionalIdentityFunc implements Func1<FlagEvent, FlagEvent> {

    final MainOptionalFragment fragment;

    OptionalIdentityFunc(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FlagEvent call(FlagEvent flagEvent) {
        return flagEvent;
    }
}
