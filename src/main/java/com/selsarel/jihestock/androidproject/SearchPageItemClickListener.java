/*
 * Opens the detail screen for a tapped search result. Every extra comes from the searchResults
 * entry at the tapped position and from the activity's market code, which picks fund or stock
 * detail for the whole list rather than per row.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.SearchStock;

/** 搜索结果列表项点击：分发到基金或个股详情 */
class SearchPageItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPageActivity activity;

    SearchPageItemClickListener(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The list has no header row, so list position n is searchResults index n.
        // Market code "F" opens the fund detail screen; every other code opens the stock detail
        // screen.
        if (activity.getMarketCode().equals("F")) {
            SearchStock current = activity.searchResults.get(position);
            // The fund screen gets the SearchStock wrapped in a HomeStockEntitys under "FUND",
            // plus the fund URL; the stock screen gets securityType instead.
            HomeStockEntitys homeStockEntitys = new HomeStockEntitys();
            homeStockEntitys.setSearchStock(current);

            Intent intent = new Intent(activity.context, FundDetailActivity.class);
            intent.putExtra("FUND", homeStockEntitys);
            intent.putExtra("isOptional", current.isMyfollow());
            // "status" is 1-based: the third row, position 2, sends 3. The stock branch sends the
            // same value.
            intent.putExtra("status", position + 1);
            intent.putExtra("type", activity.getMarketCode());
            intent.putExtra("url", current.getFundUrl());
            intent.putExtra("fundCode", current.getHoneyCode());
            activity.startActivity(intent);
        } else {
            // Each extra here reads searchResults at the same position, so the list must not
            // change between the tap and this call.
            Intent intent = new Intent();
            intent.setClass(activity.context, StockDetailActivity2.class);
            intent.putExtra("isOptional", activity.searchResults.get(position).isMyfollow());
            intent.putExtra("status", position + 1);
            intent.putExtra("type", activity.getMarketCode());
            intent.putExtra("fundCode", activity.searchResults.get(position).getHoneyCode());
            intent.putExtra("securityType",activity.searchResults.get(position).getSecurityType());
            activity.startActivity(intent);
        }
    }
}
