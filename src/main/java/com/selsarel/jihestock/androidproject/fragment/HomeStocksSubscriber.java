/*
 * Applies the home stock list from HomeStocksMapper on the main thread: it stores the list on the
 * fragment, hands it to the list adapter and swaps the empty layout for the list layout.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

import java.util.List;

import rx.Observer;

/**
 * 订阅回调的股票列表事件
 */
class HomeStocksSubscriber implements Observer<List<HomeStockEntitys>> {

    final FilterListSubscriber parent;

    HomeStocksSubscriber(FilterListSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(List<HomeStockEntitys> stockEntities) {
        setHomeStocks(stockEntities);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so a failed query leaves the previous rows and the layout visibility as
     * they were.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * setStockMode is called before replaceItems, so the adapter already has the login state when it gets
     * the rows.
     */
    public void setHomeStocks(List<HomeStockEntitys> stockEntities) {
        parent.handler.fragment.stockList = stockEntities;
        parent.handler.fragment.adapter.setStockMode(parent.handler.fragment.isLogin);
        parent.handler.fragment.adapter.replaceItems(parent.handler.fragment.stockList);
        // Showing flHome and hiding rlHome is the reverse of the empty state that
        // FilterListSubscriber sets.
        parent.handler.fragment.flHome.setVisibility(View.VISIBLE);
        parent.handler.fragment.rlHome.setVisibility(View.GONE);
    }

}
