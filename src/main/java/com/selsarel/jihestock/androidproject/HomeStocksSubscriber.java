/*
 * Takes the home stock list on the main thread and applies it to MainActivity2. It stores the
 * list, sets the adapter's mode from isLogin, replaces the adapter's items, sets the header count,
 * and swaps rl_home for fl_home.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

import java.util.List;

import rx.Observer;

class HomeStocksSubscriber implements Observer {
    final FilterStocksSubscriber subscriber;

    HomeStocksSubscriber(FilterStocksSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(Object homeEntities) {

        setHomeStocks((List<HomeStockEntitys>) homeEntities);
    }

    /**
     * Completion and errors do nothing. After an error, fl_home and rl_home stay as the filter
     * stage left them.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void setHomeStocks(List<HomeStockEntitys> homeEntities) {
        // The list must not be null, since size() is called on it below before the layouts are
        // switched.
        subscriber.handler.activity.stockList = homeEntities;
        subscriber.handler.activity.travelingAdapter.setStockMode(subscriber.handler.activity.isLogin);
        subscriber.handler.activity.travelingAdapter.replaceItems(subscriber.handler.activity.stockList);
        subscriber.handler.activity.stockHeader.setStockCount(subscriber.handler.activity.stockList.size());
        subscriber.handler.activity.fl_home.setVisibility(View.VISIBLE);
        subscriber.handler.activity.rl_home.setVisibility(View.GONE);
    }
}
