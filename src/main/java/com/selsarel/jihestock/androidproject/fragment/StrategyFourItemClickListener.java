package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;

class StrategyFourItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StrategyStockDetailFourFragment fragment;

    StrategyFourItemClickListener(StrategyStockDetailFourFragment strategystockdetailfourfragment) {
        fragment = strategystockdetailfourfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Acts only when stockInfo allows clicks. Positions 0 and 1 are skipped, and position i
        // maps to stockList[i - 2], so position 2 opens the first stock.
        if (fragment.stockInfo.isClick() && i >= 2) {
            Intent intent = new Intent(fragment.getContext(), StockDetailActivity2.class);
            // When logged in, isOptional is always sent as false. Otherwise it is looked up by
            // stock code.
            if (fragment.isLoggedIn) {
                intent.putExtra("isOptional", false);
            } else {
                boolean flag = fragment.dataAdapter.isRecommended(((StrategyStock) fragment.stockList.get(i - 2)).getStockCode());
                intent.putExtra("isOptional", flag);
            }
            intent.putExtra("status", 0);
            intent.putExtra("type", ((StrategyStock) fragment.stockList.get(i - 2)).getStockType().toUpperCase());
            intent.putExtra("fundCode", ((StrategyStock) fragment.stockList.get(i - 2)).getStockCode());
            intent.putExtra("securityType", "");
            fragment.startActivity(intent);
        }
    }
}
