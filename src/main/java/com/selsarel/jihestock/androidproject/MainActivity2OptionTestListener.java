/*
 * Logs an OptionTest analytics event, sets needRefresh, and opens RiskEvaluationActivity for
 * REQUEST_CODE_RISK with riskJudgeHtmlUrl as the url.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.util.AppConfig;

class MainActivity2OptionTestListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainActivity2OptionTestListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OptionTest");
        // needRefresh is set before the risk page opens.
        activity.needRefresh = true;

        Intent intent = new Intent(activity.context,
                RiskEvaluationActivity.class);

        // webParams is the activity's shared map, so these puts overwrite any earlier values under
        // the same keys.
        activity.webParams.put("title", "");
        activity.webParams.put("url", AppConfig.riskJudgeHtmlUrl);
        activity.webParams.put("content", "");
        intent.putExtra("params", activity.webParams);
        activity.startActivityForResult(intent, MainActivity2.REQUEST_CODE_RISK);

    }
}
