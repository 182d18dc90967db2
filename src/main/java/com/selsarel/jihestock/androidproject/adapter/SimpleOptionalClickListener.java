/*
 * Reports a tap on a simple search row's add/remove button to the adapter's listener, with the
 * stock's follow flag, the row position and the stock's own secType. Taps are ignored while no
 * listener is set.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.SearchStock;

class SimpleOptionalClickListener implements View.OnClickListener {
    private final SearchSimpleStockAdapter adapter;
    private final SearchStock stock;
    private final int position;

    SimpleOptionalClickListener(SearchSimpleStockAdapter adapter, SearchStock stock, int position) {
        this.adapter = adapter;
        this.stock = stock;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.optionalListener != null) {
            adapter.optionalListener.onOptionalClick(stock.isMyfollow(), position,
                    stock.getSecType());
        }
    }
}
