/*
 * Serves as an RxJava Func1 on bus events for StockDetailActivity2. call casts its argument to
 * BoolIntFlagEvent and returns the same object, so a value of any other type throws
 * ClassCastException.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;

import rx.functions.Func1;

// Identity mapping for bus events.
class PassThroughMapper implements Func1 {
    final StockDetailActivity2 activity;

    PassThroughMapper(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object object) {
        return passThrough((BoolIntFlagEvent) object);
    }

    public BoolIntFlagEvent passThrough(BoolIntFlagEvent event)
    {
        return event;
    }
}
