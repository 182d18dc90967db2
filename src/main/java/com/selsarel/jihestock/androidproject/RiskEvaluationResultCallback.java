/*
 * On a successful reply it hands the raw response to a StockSaveTask on a new thread, so the work
 * runs off the calling thread. Errors and the no-network case are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;

import okhttp3.Call;

class RiskEvaluationResultCallback implements RequestCallback {
    final RiskEvaluationActivity activity;

    RiskEvaluationResultCallback(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        Thread stockSaveThread = new Thread(new StockSaveTask(this, response));
        stockSaveThread.start();
    }

    @Override
    public void onNoNetwork() {
    }
}
