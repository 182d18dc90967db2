/*
 * Opens the detail screen for a tapped stock row. Entries whose market type resolves to "F" go to
 * the fund detail screen with a URL and code. All others go to the stock detail screen with a code
 * and security type. Logged-in users' data comes from getStocks(); logged-out users' data comes
 * from getRecommendStocks().
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.FundDetailActivity;
import com.selsarel.jihestock.androidproject.StockDetailActivity2;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

class OptionalItemClickListener implements AdapterView.OnItemClickListener {
    final MainOptionalFragment fragment;

    OptionalItemClickListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions are not stock rows
        if (position < 2 || position >= fragment.stockList.size() + 2) {
            return;
        }

        // Set only for valid rows, before the detail screen is launched.
        fragment.needRefresh = true;

        // position - 2 turns the list position into a stockList index, so position 2 maps to item
        // 0.
        HomeStockEntitys data = fragment.stockList.get(position - 2);
        Intent intent = new Intent();
        if (fragment.resolveMarketType(data).equals("F")) {
            intent.setClass(fragment.context, FundDetailActivity.class);
            intent.putExtra("FUND", data);
            intent.putExtra("isOptional", true);
            intent.putExtra("status", 0);
            intent.putExtra("type", fragment.resolveMarketType(data));

            // isLogin picks which wrapped object supplies the URL and code for the fund screen.
            if (fragment.isLogin) {
                intent.putExtra("url", data.getStocks().getFundUrl());
                intent.putExtra("fundCode", data.getStocks().getFollowCode());
            } else {
                intent.putExtra("url", data.getRecommendStocks().getFundUrl());
                intent.putExtra("fundCode", data.getRecommendStocks().getRecommendCode());
            }

        } else {
            intent.setClass(fragment.context, StockDetailActivity2.class);
            intent.putExtra("isOptional", true);
            intent.putExtra("status", 0);
            intent.putExtra("type", fragment.resolveMarketType(data));

            // isLogin chooses between the follow code and the recommend code, and between the two
            // sources of securityType.
            if (fragment.isLogin) {
                intent.putExtra("fundCode", data.getStocks().getFollowCode());
                intent.putExtra("securityType", data.getStocks().getSecurityType());
            } else {
                intent.putExtra("fundCode", data.getRecommendStocks().getRecommendCode());
                intent.putExtra("securityType", data.getRecommendStocks().getSecurityType());
            }

        }

        fragment.startActivity(intent);

    }
}
