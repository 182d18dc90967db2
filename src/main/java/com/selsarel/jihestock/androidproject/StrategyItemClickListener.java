/*
 * Opens StockStrategyDetailActivity for the tapped strategy, passing its type name, type and type
 * id as extras. The position indexes activity.strategies directly, so rows must line up one-to-one
 * with that list, as they do when StrategyLoadCallback builds the adapter on it.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final MyStrategyActivity activity;

    StrategyItemClickListener(MyStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        StrategyAnalysis strategyAnalysis = activity.strategies.get(position);
        Intent intent = new Intent(activity.context,
                StockStrategyDetailActivity.class);
        intent.putExtra("StrategyTitle", strategyAnalysis.getAnalysisTypeName());
        intent.putExtra("StrategyType", strategyAnalysis.getAnalysisType());
        intent.putExtra("StrategyTypeId", strategyAnalysis.getAnalysisTypeId());
        activity.startActivity(intent);
    }
}
