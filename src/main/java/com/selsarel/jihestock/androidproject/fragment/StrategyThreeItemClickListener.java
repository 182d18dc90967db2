package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;

class StrategyThreeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StrategyStockDetailThreeFragment fragment;

    StrategyThreeItemClickListener(StrategyStockDetailThreeFragment strategystockdetailthreefragment) {
        fragment = strategystockdetailthreefragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Acts only when strategyInfo allows clicks. Positions 0 and 1 are skipped, and position i
        // maps to stockList[i - 2], so position 2 opens the first stock.
        if (fragment.strategyInfo.isClick() && i >= 2) {
            Intent intent = new Intent(fragment.getContext(), StockDetailActivity2.class);
            // When loggedIn is set, isOptional is always false. Otherwise it is looked up by stock
            // code.
            if (fragment.loggedIn) {
                intent.putExtra("isOptional", false);
            } else {
                boolean flag = fragment.dataCache.isRecommended(fragment.stockList.get(i - 2).getStockCode());
                intent.putExtra("isOptional", flag);
            }
            intent.putExtra("status", 0);
            intent.putExtra("type", fragment.stockList.get(i - 2).getStockType().toUpperCase());
            intent.putExtra("fundCode", fragment.stockList.get(i - 2).getStockCode());
            intent.putExtra("securityType", "");
            fragment.startActivity(intent);
        }
    }
}
