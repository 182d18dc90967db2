/*
 * Opens strategyInfo's more-url in H5WebviewActivity, reusing the fragment's paramsMap with title
 * and content set to empty text.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;

class StrategyThreeMoreClickListener implements View.OnClickListener {
    final StrategyStockDetailThreeFragment fragment;

    StrategyThreeMoreClickListener(StrategyStockDetailThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), H5WebviewActivity.class);
        // Because paramsMap is shared, each click overwrites these three keys before the map is
        // attached to the intent.
        fragment.paramsMap.put("title", "");
        fragment.paramsMap.put("url", fragment.strategyInfo.getMoreUrl());
        fragment.paramsMap.put("content", "");
        intent.putExtra("params", fragment.paramsMap);
        fragment.startActivity(intent);
    }
}
