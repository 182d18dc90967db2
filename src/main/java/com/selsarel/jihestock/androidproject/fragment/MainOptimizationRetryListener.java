package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

class MainOptimizationRetryListener implements View.OnClickListener {
    final MainOptimizationFragment fragment;

    MainOptimizationRetryListener(MainOptimizationFragment mainoptimizationfragment) {
        fragment = mainoptimizationfragment;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE. This hides the no-data layout before loadOptimizationData(true) reloads.
        fragment.rlNoData.setVisibility(8);
        fragment.loadOptimizationData(true);
    }
}
