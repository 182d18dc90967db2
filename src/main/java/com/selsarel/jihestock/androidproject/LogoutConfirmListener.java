/*
 * A dialog button listener that logs the MineSettingLoginOut event and then calls
 * MySettingActivity.logout. It ignores which button was pressed, so any button it is set on starts
 * the logout.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    LogoutConfirmListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(this.activity, "MineSettingLoginOut");
        this.activity.logout();
    }
}
