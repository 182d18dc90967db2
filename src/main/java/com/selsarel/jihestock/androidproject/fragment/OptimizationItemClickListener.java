/*
 * Opens StockDetailActivity2 for the tapped entry of fragment.indexes, passing its stock code as
 * fundCode along with its security type and fixed status and type extras.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;
import com.selsarel.jihestock.androidproject.bean.StockIndex;

/**
 * 交易机会中点击每条股票跳转股票详情页面，需要判断当前用户的登陆状态
 */
class OptimizationItemClickListener implements AdapterView.OnItemClickListener {

    final MainOptimizationFragment fragment;

    OptimizationItemClickListener(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When logged in, "isOptional" is always sent as false; otherwise it comes from stockDataSource
     * for the clicked stock code.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(fragment.getContext(), StockDetailActivity2.class);
        if (fragment.isLoggedIn)
            intent.putExtra("isOptional", false);
        else {
            // position is used directly as an index into fragment.indexes, so the rows of the list
            // view must follow that list in the same order and size.
            intent.putExtra("isOptional", fragment.stockDataSource.isRecommended(fragment.indexes.get(position).getStockCode()));
        }
        // status 0 and an empty type string are sent for every tap, whatever the login state.
        intent.putExtra("status", 0);
        intent.putExtra("type", "");
        intent.putExtra("fundCode", fragment.indexes.get(position).getStockCode());
        intent.putExtra("securityType", fragment.indexes.get(position).getSecurityType());
        fragment.startActivity(intent);
    }
}
