/*
 * Opens FundDetailActivity for a tapped row of the fund search list. The intent carries the row's
 * followed flag, the row wrapped in a HomeStockEntitys under "FUND", its one-based position, the
 * type "F", its fund URL and its code.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.FundDetailActivity;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.SearchStock;

class FundItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    FundItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final SearchStock searchStock = fragment.fundStocks.get(position);
        // The row is wrapped in a HomeStockEntitys so that it can travel in the intent under the
        // key "FUND".
        HomeStockEntitys stockEntitys = new HomeStockEntitys();
        stockEntitys.setSearchStock(searchStock);
        Intent intent = new Intent(fragment.getActivity(), FundDetailActivity.class);
        intent.putExtra("isOptional", searchStock.isMyfollow());
        intent.putExtra("FUND", stockEntitys);
        // One-based, so the first row (position 0) is sent as 1.
        intent.putExtra("status", position + 1);
        intent.putExtra("type", "F");
        intent.putExtra("url", searchStock.getFundUrl());
        intent.putExtra("fundCode", searchStock.getHoneyCode());
        fragment.startActivity(intent);
    }
}
