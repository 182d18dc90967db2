/*
 * Func1 used on bus events for StockDetailLandActivity. call casts its argument to LandClickEvent
 * and returns it unchanged, so any other type throws ClassCastException.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event2.LandClickEvent;

import rx.functions.Func1;

// Identity mapping for bus events.
class StockLandPassThroughMapper implements Func1 {
    final StockDetailLandActivity activity;

    StockLandPassThroughMapper(StockDetailLandActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object object) {
        return passThrough((LandClickEvent) object);
    }

    public LandClickEvent passThrough(LandClickEvent event)
    {
        return event;
    }
}
