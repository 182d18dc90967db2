/*
 * An Rx Func1 that casts each item to BoolIntEvent and returns it unchanged. A value of any other
 * type throws ClassCastException in call.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event2.BoolIntEvent;

import rx.functions.Func1;

class IdentityFunc implements Func1 {
    final MyCollectionActivity activity;

    IdentityFunc(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        return this.apply((BoolIntEvent)o);
    }

    public BoolIntEvent apply(BoolIntEvent event) {
        return event;
    }
}
