/*
 * Waits the given number of milliseconds on its own thread, then posts message 0 to the splash
 * handler, which jumps to the main screen only if no ad was clicked. An interrupt during the wait
 * skips the message.
 */
package com.selsarel.jihestock.androidproject;

/** 闪屏延时线程：延时后通知主线程跳转 */
class SplashDelayThread extends Thread {
    final SplashActivity activity;
    final long delay;

    SplashDelayThread(SplashActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(delay);
            activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
