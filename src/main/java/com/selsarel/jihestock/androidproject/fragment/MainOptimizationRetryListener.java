/*
 * Handles the retry button. It hides the no-data layout and asks the fragment to load its
 * optimization data again, passing true to loadOptimizationData.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

class MainOptimizationRetryListener implements View.OnClickListener {
    final MainOptimizationFragment fragment;

    MainOptimizationRetryListener(MainOptimizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This hides the no-data layout before loadOptimizationData(true) reloads.
        fragment.rlNoData.setVisibility(View.GONE);
        fragment.loadOptimizationData(true);
    }
}
