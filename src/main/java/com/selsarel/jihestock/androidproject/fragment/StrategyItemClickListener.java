/*
 * Opens StrategyActivity for the tapped row, passing that entry's strategy type and name from
 * fragment.strategies as StrategyType and StrategyTitle.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.StrategyActivity;
import com.selsarel.jihestock.androidproject.bean.StockStrategy;

/**
 * 交易机会中点击策略列表中的某一项跳转到策略详情
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener {

    final MainOptimizationFragment fragment;

    StrategyItemClickListener(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(fragment.context, StrategyActivity.class);
        // position indexes fragment.strategies directly, so the rows must line up with that list,
        // which OptimizationDataCallback fills.
        intent.putExtra("StrategyType", fragment.strategies.get(position).getStrategyType());
        intent.putExtra("StrategyTitle", fragment.strategies.get(position).getStrategyName());
        fragment.startActivity(intent);
    }
}
