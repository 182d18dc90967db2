/*
 * Turns a tap on a list row into an intent for a detail screen. The row's stock entity supplies
 * the codes, and the activity's login state chooses which set of fields on the entity is read.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

/**
 * Opens the fund or stock detail screen for a clicked list row; rows before index 3 are not stock items.
 */
class StockItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity2 activity;

    StockItemClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions 3 up to size + 2 map to stockList entries. For example, with 4 stocks
        // positions 3 to 6 map to indexes 0 to 3, and position 7 is ignored.
        if (position >= 3 && position < activity.stockList.size() + 3) {
            // needRefresh is set only when a real stock row was tapped.
            activity.needRefresh = true;
            HomeStockEntitys entity = activity.stockList.get(position - 3);
            Intent intent = new Intent();
            // Type "F" opens the fund screen, which also gets the whole entity under "FUND" and a
            // "url" extra. Every other type opens the stock screen with only the code and flags.
            if (activity.getStockType(entity).equals("F")) {
                intent.setClass(activity.context, FundDetailActivity.class);
                intent.putExtra("FUND", entity);
                intent.putExtra("isOptional", true);
                intent.putExtra("status", 0);
                intent.putExtra("type", activity.getStockType(entity));
                // Logged-in users read from getStocks() and use the follow code. Other users read
                // from getRecommendStocks() and use the recommend code.
                if (activity.isLogin) {
                    intent.putExtra("url", entity.getStocks().getFundUrl());
                    intent.putExtra("fundCode", entity.getStocks().getFollowCode());
                } else {
                    intent.putExtra("url", entity.getRecommendStocks().getFundUrl());
                    intent.putExtra("fundCode", entity.getRecommendStocks().getRecommendCode());
                }
            } else {
                intent.setClass(activity.context, StockDetailActivity2.class);
                intent.putExtra("isOptional", true);
                intent.putExtra("status", 0);
                intent.putExtra("type", activity.getStockType(entity));
                if (activity.isLogin) {
                    intent.putExtra("fundCode", entity.getStocks().getFollowCode());
                } else {
                    intent.putExtra("fundCode", entity.getRecommendStocks().getRecommendCode());
                }
            }
            activity.startActivity(intent);
        }
    }
}
