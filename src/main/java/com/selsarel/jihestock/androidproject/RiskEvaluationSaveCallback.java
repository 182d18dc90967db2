/*
 * Records a saved risk evaluation. On code 200 it writes isRisked, RiskLevelName and RiskLevel to
 * the activity's SharedPreferences, sets the activity's isRisked flag and sets RISK_REQUEST_CODE
 * as the result with the activity's own intent. Other codes and errors change nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;

import okhttp3.Call;

class RiskEvaluationSaveCallback implements RequestCallback {
    final RiskEvaluationActivity activity;

    RiskEvaluationSaveCallback(RiskEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        SendCodeBean sendCodeBean = JsonUtils.fromJson(response,
                SendCodeBean.class);
        if (sendCodeBean.getCode() == 200) {
            // Each value is committed synchronously in its own edit. The name and level are read
            // from the activity when the reply arrives, not when the request was sent.
            activity.sharedPreferences.edit().putBoolean("isRisked", true).commit();
            activity.sharedPreferences.edit()
                    .putString("RiskLevelName", activity.riskLevelName)
                    .commit();
            activity.sharedPreferences.edit().putString("RiskLevel", activity.riskLevel)
                    .commit();
            activity.isRisked = true;
            activity.setResult(RiskEvaluationActivity.RISK_REQUEST_CODE, activity.getIntent());
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
