/*
 * Reports a tap on a search row's add/remove button to the adapter's optional listener. It passes
 * whether the stock is already followed, the row position and the adapter-wide market type. When
 * no listener is set, the tap is ignored.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.SearchStock;

class SearchOptionalClickListener implements View.OnClickListener {

    private final SearchStockAdapter adapter;
    private final SearchStock stock;
    private final int position;

    SearchOptionalClickListener(SearchStockAdapter adapter, SearchStock stock, int position) {
        this.adapter = adapter;
        this.stock = stock;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.optionalListener != null) {
            adapter.optionalListener.onOptionalClick(stock.isMyfollow(), position,
                    adapter.marketType);
        }
    }
}
