package com.selsarel.jihestock.androidproject;

import android.os.Handler;
import android.os.Message;

/**
 * Message what 0 (sent by handleBackPress 2 s after the first press) clears exitPending. Every other message goes only to the base Handler.
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.exitPending = false;
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
