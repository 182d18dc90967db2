/*
 * Opens StockDetailActivity2 for a tapped row of the shStocks list. The intent carries the row's
 * followed flag, its one-based position, the type "SH", its code and its security type.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;

class ShItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    ShItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, StockDetailActivity2.class);
        intent.putExtra("isOptional", fragment.shStocks.get(position).isMyfollow());
        // One-based: position 0 is sent as 1.
        intent.putExtra("status", position + 1);
        // The type tells the detail screen which list the row came from.
        intent.putExtra("type", "SH");
        intent.putExtra("fundCode", fragment.shStocks.get(position).getHoneyCode());
        intent.putExtra("securityType", fragment.shStocks.get(position).getSecurityType());
        fragment.startActivity(intent);
    }
}
