/*
 * Resets MainOptionalFragment when a FlagEvent arrives: it records the new login flag, passes it
 * to the footer, builds a new OrmStockDataSource, shows the empty layout, and clears the filter
 * parameters and filter stocks.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

/**
 * 自选列表中订阅登录事件的操作
 */
class OptionalDataSubscriber extends BaseSubscriber<FlagEvent> {

    final MainOptionalFragment fragment;

    OptionalDataSubscriber(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(FlagEvent event) {
        fragment.isLogin = event.flag;
        fragment.stockFooterView.setLogin(fragment.isLogin);
        // A new repository is built for each event, and later loads through FilterListMapper and
        // HomeStocksMapper use it.
        fragment.repository = new OrmStockDataSource(fragment.context);
        fragment.flHome.setVisibility(View.GONE);
        fragment.rlHome.setVisibility(View.VISIBLE);
        fragment.filterParams.clear();
        fragment.updateLoginPrompt();
        // filterStocks is cleared in place, so it must not be null here; tagAdapter is notified
        // after the clear.
        fragment.filterStocks.clear();
        fragment.tagAdapter.notifyDataChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        fragment.subscribeEvents();
    }
}
