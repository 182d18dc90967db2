/*
 * Opens StockDetailActivity2 for a tapped stock row in the strategy detail list. It sends the
 * stock code, the upper-cased type, status 0 and an isOptional flag.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;

class StrategyFourItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StrategyStockDetailFourFragment fragment;

    StrategyFourItemClickListener(StrategyStockDetailFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Acts only when stockInfo allows clicks. Positions 0 and 1 are skipped, and position
        // maps to stockList[position - 2], so position 2 opens the first stock.
        if (fragment.stockInfo.isClick() && position >= 2) {
            Intent intent = new Intent(fragment.getContext(), StockDetailActivity2.class);
            // When isLoggedIn is true, isOptional is always false. Otherwise the flag comes from
            // stockDataSource.isRecommended for the row's stock code.
            if (fragment.isLoggedIn) {
                intent.putExtra("isOptional", false);
            } else {
                boolean flag = fragment.stockDataSource.isRecommended(fragment.stockList.get(position - 2).getStockCode());
                intent.putExtra("isOptional", flag);
            }
            intent.putExtra("status", 0);
            // The type is upper-cased, so a stock type of sz is sent as SZ.
            intent.putExtra("type", fragment.stockList.get(position - 2).getStockType().toUpperCase());
            // The stock code travels under the fundCode key.
            intent.putExtra("fundCode", fragment.stockList.get(position - 2).getStockCode());
            intent.putExtra("securityType", "");
            fragment.startActivity(intent);
        }
    }
}
