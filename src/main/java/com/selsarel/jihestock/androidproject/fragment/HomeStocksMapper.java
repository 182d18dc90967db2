/*
 * Rx map step that loads the sorted home stock list for a login flag, passing the fragment's
 * current filterParams and both sort indexes to repository.queryHomeStocks.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

import java.util.List;

import rx.functions.Func1;

/**
 * 加载排序股票列表事件
 */
class HomeStocksMapper implements Func1<Boolean, List<HomeStockEntitys>> {

    final FilterListSubscriber parent;

    HomeStocksMapper(FilterListSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public List<HomeStockEntitys> call(Boolean isLogged) {
        return loadHomeStocks(isLogged);
    }

    /**
     * The filter and sort values are read when this runs on the io thread, not when the chain is
     * built.
     */
    public List<HomeStockEntitys> loadHomeStocks(Boolean isLogged) {
        return parent.handler.fragment.repository.queryHomeStocks(isLogged, parent.handler.fragment.filterParams,
                parent.handler.fragment.sortIndex1, parent.handler.fragment.sortIndex2);
    }
}
