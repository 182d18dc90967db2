/*
 * Receives the analysis list for StockDetailActivity2. When the server returns code 200 with at
 * least one entry, the list is stored in the activity, the analysis block is made visible and
 * setupAnalysisTags builds the tags. Errors, timeouts and a missing network leave the view
 * untouched.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.AnalysisBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class AnalysisCallback implements PostRequester.RequestCallback {
    final StockDetailActivity2 activity;

    AnalysisCallback(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        AnalysisBean analysisBean = JsonUtils.fromJson(response, AnalysisBean.class);
        if (analysisBean.getCode() == 200) {
            activity.analysisList = analysisBean.getData();
            // A null or empty list leaves rlAnalysis at its current visibility, but analysisList
            // still takes that null or empty value.
            if (activity.analysisList != null && activity.analysisList.size() > 0) {
                activity.rlAnalysis.setVisibility(View.VISIBLE);
                activity.setupAnalysisTags();
            }

        }
    }

    @Override
    public void onNoNetwork() {
    }
}
