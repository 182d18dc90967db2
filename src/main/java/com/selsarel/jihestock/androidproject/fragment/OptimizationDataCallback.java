/*
 * Applies the result of the optimization index request to MainOptimizationFragment. Every outcome
 * stops the swipe refresh spinner. A 200 response fills indexes and cards, and fills strategies
 * only when none are held yet, then shows them. showEmptyOnFailure decides whether a failed
 * request reveals the no-data layout or leaves the current content on screen.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.OptimizationIndexBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * 交易机会中请求数据的回调
 */
class OptimizationDataCallback implements PostRequester.RequestCallback {

    final MainOptimizationFragment fragment;
    final boolean showEmptyOnFailure;

    OptimizationDataCallback(MainOptimizationFragment fragment, boolean showEmptyOnFailure) {
        this.fragment = fragment;
        this.showEmptyOnFailure = showEmptyOnFailure;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (fragment.swipeLayout != null) {
            fragment.swipeLayout.setRefreshing(false);
        }
        // The null checks skip these view updates when swipeLayout or rlNoData is not set.
        if (showEmptyOnFailure && fragment.rlNoData != null) {
            fragment.rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        OptimizationIndexBean bean = JsonUtils.fromJson(response, OptimizationIndexBean.class);
        fragment.swipeLayout.setRefreshing(false);
        // On success the no-data layout is hidden first, so a screen left empty by an earlier
        // failure shows the new data.
        if (bean.getCode() == 200) {
            fragment.rlNoData.setVisibility(View.GONE);
            fragment.optimizationIndex = bean.getData();
            fragment.indexes = fragment.optimizationIndex.getStockList();
            fragment.cards = fragment.optimizationIndex.getColumnList();
            fragment.showIndexes();
            fragment.showCards();
            // Strategies are filled only once: a later refresh while the list is non-empty keeps
            // the old list and does not call showStrategies again.
            if (fragment.strategies == null || fragment.strategies.size() == 0) {
                fragment.strategies = fragment.optimizationIndex.getStockStrategyList();
                fragment.showStrategies();
            }

        } else {
            // A non-200 code keeps the fields and views from the last success; only the no-data
            // layout may change.
            if (showEmptyOnFailure) {
                fragment.rlNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoNetwork() {
        if (fragment.swipeLayout != null) {
            fragment.swipeLayout.setRefreshing(false);
        }
        if (showEmptyOnFailure && fragment.rlNoData != null) {
            fragment.rlNoData.setVisibility(View.VISIBLE);
        }
    }
}
