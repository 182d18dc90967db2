/*
 * Opens stockInfo's more-url in H5WebviewActivity, reusing the fragment's extraParams map with
 * title and content set to empty text.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;

class StrategyFourMoreClickListener implements View.OnClickListener {
    final StrategyStockDetailFourFragment fragment;

    StrategyFourMoreClickListener(StrategyStockDetailFourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), H5WebviewActivity.class);
        // Because extraParams is shared, each click overwrites these three keys before the map is
        // attached to the intent.
        fragment.extraParams.put("title", "");
        fragment.extraParams.put("url", fragment.stockInfo.getMoreUrl());
        fragment.extraParams.put("content", "");
        intent.putExtra("params", fragment.extraParams);
        fragment.startActivity(intent);
    }
}
