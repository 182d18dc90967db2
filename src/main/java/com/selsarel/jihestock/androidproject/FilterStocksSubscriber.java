/*
 * Receives the filter list on the main thread and stores it on MainActivity2. On completion, it
 * either fills the top filter view and starts the home-stock stage, or shows the empty layout. The
 * home stage has the same shape: HomeStocksMapper runs on io and HomeStocksSubscriber fills the
 * list on the main thread. So the home list is fetched only after the filter list is in place.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FilterStocksSubscriber implements Observer {
    final MainActivity2Handler handler;

    FilterStocksSubscriber(MainActivity2Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onNext(Object filterEntities) {
        setFilterStocks((List<FilterStockEntity>) filterEntities);
    }

    @Override
    public void onCompleted() {
        // At least two entries are needed. A null list, an empty one or a single entry all take
        // the else branch, which hides fl_home and shows rl_home.
        if (handler.activity.filterEntities != null && handler.activity.filterEntities.size() > 1) {
            handler.activity.typeAdapter.notifyDataChanged();
            handler.activity.filterData.setStockEntities(handler.activity.filterEntities);
            // 初始化数据
            handler.activity.fvTopFilter.setData(handler.activity.activity, handler.activity.filterData);
            //  home tab
            Observable.just(handler.activity.isLogin)
                    .map(new HomeStocksMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HomeStocksSubscriber(this));
        } else {

            handler.activity.fl_home.setVisibility(View.GONE);
            handler.activity.rl_home.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are dropped. Because onError ends the stream, onCompleted does not run and both
     * layouts keep their current visibility.
     */
    @Override
    public void onError(Throwable e) {

    }

    public void setFilterStocks(List<FilterStockEntity> filterEntities) {
        handler.activity.filterEntities = filterEntities;
    }
}
