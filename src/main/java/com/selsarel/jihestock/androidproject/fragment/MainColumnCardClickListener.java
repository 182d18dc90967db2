/*
 * Opens one column card's page in H5WebviewActivity, passing the card's url through the fragment's
 * shared params map.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.bean.ColumnCard;

class MainColumnCardClickListener implements View.OnClickListener {
    final MainOptimizationFragment fragment;
    final ColumnCard card;

    MainColumnCardClickListener(MainOptimizationFragment fragment, ColumnCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, H5WebviewActivity.class);
        // The same map is reused on every click, so title and content are reset and url is
        // overwritten before the map is attached.
        fragment.params.put("title", "");
        fragment.params.put("url", card.getUrl());
        fragment.params.put("content", "");
        intent.putExtra("params", fragment.params);
        fragment.startActivity(intent);
    }
}
