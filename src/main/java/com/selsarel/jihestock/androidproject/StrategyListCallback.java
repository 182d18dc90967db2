/*
 * Fills StrategyActivity's list from the server. On code 200 the returned list replaces
 * strategyAnalyses, and when it has at least one entry a new StrategyAdapter over it is set on the
 * list view. A null or empty list still replaces the field but keeps the old adapter, and errors
 * or no network change nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.StrategyAnalysisBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class StrategyListCallback implements PostRequester.RequestCallback {
    final StrategyActivity activity;

    StrategyListCallback(StrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        StrategyAnalysisBean strategyAnalysisBean = JsonUtils.fromJson(response, StrategyAnalysisBean.class);
        if (strategyAnalysisBean.getCode() == 200) {
            activity.strategyAnalyses = strategyAnalysisBean.getData();
            if (activity.strategyAnalyses != null && activity.strategyAnalyses.size() > 0) {
                activity.listview.setAdapter(new StrategyAdapter(this, activity, activity.strategyAnalyses, R.layout.item_strategy_analysis));
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
