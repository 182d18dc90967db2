/*
 * Receives the filter stock list from FilterListMapper on the main thread and, when the stream
 * completes, either shows it or resets the screen to its empty state. onNext only stores the list
 * in fragment.filterStocks, and all view work waits for onCompleted, which reads that field back.
 * When the list has data and the top filter view exists, a second Rx load fetches the sorted home
 * stocks through HomeStocksMapper and HomeStocksSubscriber.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订阅回调的股票列表事件
 */
class FilterListSubscriber implements Observer<List<FilterStockEntity>> {

    final MainOptionalHandler handler;

    FilterListSubscriber(MainOptionalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(List<FilterStockEntity> stockEntities) {
        setFilterList(stockEntities);
    }

    @Override
    public void onCompleted() {
        // More than one entry is required: a list with exactly one entry takes the empty branch
        // below, the same as a null or empty list.
        if (handler.fragment.filterStocks != null && handler.fragment.filterStocks.size() > 1) {
            handler.fragment.tagAdapter.notifyDataChanged();
            handler.fragment.filterData.setStockEntities(handler.fragment.filterStocks);
            if (handler.fragment.fvTopFilter != null) {
                handler.fragment.fvTopFilter.setData(handler.fragment.activity, handler.fragment.filterData);
                // The home query runs on an io thread with the current isLogin value;
                // HomeStocksSubscriber applies its result on the main thread and reaches the
                // fragment through this subscriber's handler.
                Observable.just(handler.fragment.isLogin)
                        .map(new HomeStocksMapper(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HomeStocksSubscriber(this));
            }
        } else if (handler.fragment.fvTopFilter != null) {
            // 本地无自选数据时显示空页面并重置筛选条件; skipped once the view is unbound.
            handler.fragment.flHome.setVisibility(View.GONE);
            handler.fragment.rlHome.setVisibility(View.VISIBLE);
            // Position 0 and the R.string.all label are set on both the sticky top filter and the
            // header filter view, so the two show the same reset choice.
            handler.fragment.lastSelectedPosition = 0;
            handler.fragment.fvTopFilter.setStockPosition(handler.fragment.lastSelectedPosition);
            handler.fragment.fvTopFilter.getCategory().setText(handler.fragment.getResources().getString(R.string.all));
            handler.fragment.fvTopFilter.setVisibility(View.INVISIBLE);
            handler.fragment.lineShadowBottom.setVisibility(View.INVISIBLE);
            handler.fragment.headerFilterView.getFilterView().setStockPosition(handler.fragment.lastSelectedPosition);
            handler.fragment.headerFilterView.getFilterView().getCategory().setText(handler.fragment.getResources().getString(R.string.all));
            handler.fragment.filterParams.clear();
            // filterParams is cleared before updateLoginPrompt runs, so the prompt is updated with
            // no filter conditions left.
            handler.fragment.updateLoginPrompt();
        }
    }

    /**
     * Errors are dropped; since onCompleted does not follow an onError in Rx, the screen keeps
     * whatever it showed before.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * Only the reference is stored; the adapter and views are not touched until onCompleted.
     */
    public void setFilterList(List<FilterStockEntity> stockEntities) {
        handler.fragment.filterStocks = stockEntities;
    }

}
