/*
 * Sleeps 1500 ms on its own thread, then posts message 1, which makes the splash handler jump to
 * the main screen only once an ad has been clicked. An interrupt skips the message.
 */
package com.selsarel.jihestock.androidproject;

/** 闪屏定时线程：1.5 秒后通知跳转 */
class SplashTimerThread extends Thread {
    final SplashActivity activity;

    SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(1500);
            activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
