/*
 * Moves from the splash screen to MainActivity on the handler's thread when a timer message
 * arrives. Message 0 jumps only while adClicked is false and message 1 only while it is true, so
 * the delay thread and the timer thread each act in just one of the two states. Each jump finishes
 * the splash activity.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** 闪屏跳转分发 */
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code falls through the switch and does nothing.
        switch (msg.what) {
            case 0:
                if (!activity.adClicked) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 1:
                if (activity.adClicked) {
                    Intent intent = new Intent();
                    intent.setClass(activity,  MainActivity.class);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
        }
    }
}
