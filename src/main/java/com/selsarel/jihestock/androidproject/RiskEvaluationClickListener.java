/*
 * Logs the OptionTest analytics event and sets needRefresh. It then opens RiskEvaluationActivity
 * for REQUEST_CODE_RISK, with riskAnswerHtmlUrl plus MainActivity2's four stored risk fields as
 * the query.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.util.AppConfig;

class RiskEvaluationClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    RiskEvaluationClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OptionTest");
        activity.needRefresh = true;

        Intent intent = new Intent(activity.context,
                RiskEvaluationActivity.class);

        activity.webParams.put("title", "");
        // Fields are joined in this fixed order. For example, riskLevel 3 gives
        // ?riskLevel=3&riskLevelName=… followed by the moment fields.
        activity.webParams.put("url", AppConfig.riskAnswerHtmlUrl + "?riskLevel="
                + activity.riskLevel + "&riskLevelName=" + activity.riskLevelName
                + "&momentRiskLevel=" + activity.momentRiskLevel
                + "&momentRiskLevelName=" + activity.momentRiskLevelName);
        activity.webParams.put("content", "");
        intent.putExtra("params", activity.webParams);
        activity.startActivityForResult(intent, MainActivity2.REQUEST_CODE_RISK);

    }
}
