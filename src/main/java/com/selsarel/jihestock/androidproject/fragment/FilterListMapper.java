/*
 * Rx map step that turns the login flag into the locally stored filter stock list, read from the
 * fragment's repository through the handler.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;

import java.util.List;

import rx.functions.Func1;

/**
 * 加载本地筛选股票列表事件
 */
class FilterListMapper implements Func1<Boolean, List<FilterStockEntity>> {

    final MainOptionalHandler handler;

    FilterListMapper(MainOptionalHandler handler) {
        this.handler = handler;
    }

    @Override
    public List<FilterStockEntity> call(Boolean isLogged) {
        return loadFilterStocks(isLogged);
    }

    /**
     * Runs on the scheduler the caller picks; MainOptionalHandler subscribes on Schedulers.io(),
     * so this repository query stays off the main thread.
     */
    public List<FilterStockEntity> loadFilterStocks(Boolean isLogged) {
        return handler.fragment.repository.getFilterEntities(isLogged);
    }
}
