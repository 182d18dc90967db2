/*
 * Opens StockDetailActivity2 for a tapped row of the hkStocks list. The intent carries the row's
 * followed flag, its one-based position, the type "HK", its code and its security type.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StockDetailActivity2;

class HkItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    HkItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //跳转至详情
        Intent intent = new Intent();
        intent.setClass(fragment.context, StockDetailActivity2.class);
        intent.putExtra("isOptional", fragment.hkStocks.get(position).isMyfollow());
        // One-based: position 0 is sent as 1.
        intent.putExtra("status", position + 1);
        // The type string tells the detail screen which list the row came from.
        intent.putExtra("type", "HK");
        intent.putExtra("fundCode", fragment.hkStocks.get(position).getHoneyCode());
        intent.putExtra("securityType", fragment.hkStocks.get(position).getSecurityType());
        fragment.startActivity(intent);
    }
}
