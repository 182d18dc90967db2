/*
 * Starts the login screen from the login button. An analytics event is logged and needRefresh is
 * set first.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * onClick for the login button.
 */
class LoginClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    LoginClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "Optionlogin");
        activity.needRefresh = true;
        Intent intent = new Intent(activity.context, LoginActivity.class);
        // Starting for a result delivers LoginActivity's result to the activity's onActivityResult
        // with REQUEST_CODE_RISK.
        activity.startActivityForResult(intent, MainActivity2.REQUEST_CODE_RISK);
    }
}
