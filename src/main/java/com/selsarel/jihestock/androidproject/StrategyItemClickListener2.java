/*
 * Opens StockStrategyDetailActivity for the tapped row of StrategyActivity's list. It passes that
 * row's analysis type name, type and type id as the StrategyTitle, StrategyType and StrategyTypeId
 * extras.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StrategyItemClickListener2 implements AdapterView.OnItemClickListener {
    final StrategyActivity activity;

    StrategyItemClickListener2(StrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, StockStrategyDetailActivity.class);
        // position indexes strategyAnalyses directly, which lines up because StrategyListCallback
        // builds the adapter from that same list.
        intent.putExtra("StrategyTitle", activity.strategyAnalyses.get(position).getAnalysisTypeName());
        intent.putExtra("StrategyType", activity.strategyAnalyses.get(position).getAnalysisType());
        intent.putExtra("StrategyTypeId", activity.strategyAnalyses.get(position).getAnalysisTypeId());
        activity.startActivity(intent);
    }
}
