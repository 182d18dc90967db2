/*
 * Opens the user centre screen from the avatar button. An analytics event is logged and
 * needRefresh is set before the screen starts.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * onClick for the user centre avatar button.
 */
class UserCentreClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    UserCentreClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OptionheaderImage");
        activity.needRefresh = true;
        // A plain startActivity is used, so no result comes back to this activity.
        activity.startActivity(new Intent(activity.context, UserCentreActivity.class));
    }
}
