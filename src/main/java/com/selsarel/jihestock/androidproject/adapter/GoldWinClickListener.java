/*
 * Opens a web page for a stock index when its gold-win area is tapped, but only for indexes
 * flagged as guess; taps on other indexes do nothing.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.bean.StockIndex;

class GoldWinClickListener implements View.OnClickListener {
    private final StockIndexAdapter adapter;
    private final StockIndex index;

    GoldWinClickListener(StockIndexAdapter adapter, StockIndex index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index.isGuess()) {
            Intent intent = new Intent(adapter.context, H5WebviewActivity.class);
            // The four keys go into the adapter's single shared extras map, so each tap overwrites
            // the values from the previous tap before the map is put into the intent.
            adapter.extras.put("title", "");
            adapter.extras.put("url", index.getUrl());
            adapter.extras.put("content", "");
            adapter.extras.put("isHaveShare", "1");
            intent.putExtra("params", adapter.extras);
            adapter.context.startActivity(intent);
        }
    }
}
