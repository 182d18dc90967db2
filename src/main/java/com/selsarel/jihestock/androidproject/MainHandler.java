package com.selsarel.jihestock.androidproject;

import android.os.Handler;
import android.os.Message;

/**
 * Message what 1 clears backPressed. Every other message goes only to the base Handler.
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.backPressed = false;
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
