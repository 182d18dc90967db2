/*
 * Tag click handler for StockDetailActivity2's flow layout. It does nothing and returns false,
 * which reports the click as not consumed.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final StockDetailActivity2 activity;

    TagClickListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return false;
    }
}
