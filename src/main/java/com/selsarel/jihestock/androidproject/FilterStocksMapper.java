/*
 * First stage of the stock load started by MainActivity2Handler. On the io scheduler, the emitted
 * login flag is cast to Boolean and passed to the activity's stockDataSource. The returned filter
 * list goes on to FilterStocksSubscriber.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;

import java.util.List;

import rx.functions.Func1;

class FilterStocksMapper implements Func1 {
    final MainActivity2Handler handler;

    FilterStocksMapper(MainActivity2Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object call(Object loginStatus) {
        // The raw Func1 receives an Object, so anything other than a Boolean fails the cast with a
        // ClassCastException.
        return loadFilterStocks((Boolean) loginStatus);
    }


    public List<FilterStockEntity> loadFilterStocks(Boolean loginStatus) {

        return handler.activity.stockDataSource.getFilterEntities(loginStatus);

    }
}
