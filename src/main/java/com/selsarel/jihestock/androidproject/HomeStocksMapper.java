/*
 * Second-stage mapper built by FilterStocksSubscriber. On the io scheduler, it casts the emitted
 * login flag to Boolean and asks MainActivity2's stockDataSource for the home stock list. It
 * reaches the activity through the subscriber's handler.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

import java.util.List;

import rx.functions.Func1;

class HomeStocksMapper implements Func1 {
    final FilterStocksSubscriber subscriber;

    HomeStocksMapper(FilterStocksSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public Object call(Object loginStatus) {
        return loadHomeStocks((Boolean) loginStatus);
    }

    public List<HomeStockEntitys> loadHomeStocks(Boolean loginStatus) {

        return subscriber.handler.activity.stockDataSource.getHomeStocks(loginStatus);

    }
}
