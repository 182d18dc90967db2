/*
 * Loads the strategy list into MyStrategyActivity. On code 200 with a non-empty list it builds a
 * new adapter over the server's list and sets it on the list view. Otherwise it shows tv_article
 * and, unless refresh is set and if an adapter already exists, binds a fresh adapter over an
 * emptied list to clear the rows on screen.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.adapter.StrategyAnalysisAdapter;
import com.selsarel.jihestock.androidproject.bean.StrategyAnalysisBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.Call;

class StrategyLoadCallback implements RequestCallback {
    final MyStrategyActivity activity;
    /**
     * When true, an empty or failed load leaves any adapter already set in place instead of
     * clearing it.
     */
    final boolean refresh;

    StrategyLoadCallback(MyStrategyActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        StrategyAnalysisBean bean = JsonUtils.fromJson(response,
                StrategyAnalysisBean.class);
        if (bean.getCode() == 200) {
            // strategies is replaced by the server's list, null included, before it is checked.
            activity.strategies = bean.getData();
            if (activity.strategies != null && activity.strategies.size() > 0) {
                activity.strategyAdapter = new StrategyAnalysisAdapter(activity.context,
                        activity.strategies, R.layout.item_strategy_analysis);
                activity.listView.setAdapter(activity.strategyAdapter);
            } else {
                // With no earlier adapter there are no rows to clear, so only tv_article is shown.
                if (!refresh && activity.strategyAdapter != null) {
                    // A null list from the server is swapped for an empty one so the adapter has a
                    // list to bind.
                    if (activity.strategies == null) {
                        activity.strategies = new ArrayList<>();
                    }
                    activity.strategies.clear();
                    activity.strategyAdapter = new StrategyAnalysisAdapter(activity.context,
                            activity.strategies, R.layout.item_strategy_analysis);
                    activity.listView.setAdapter(activity.strategyAdapter);
                }
                activity.tv_article.setVisibility(View.VISIBLE);
            }
        } else {
            if (!refresh && activity.strategyAdapter != null) {
                // strategies is not replaced on this path, so the previous list object is cleared
                // in place.
                activity.strategies.clear();
                activity.strategyAdapter = new StrategyAnalysisAdapter(activity.context,
                        activity.strategies, R.layout.item_strategy_analysis);
                activity.listView.setAdapter(activity.strategyAdapter);
            }
            activity.tv_article.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
