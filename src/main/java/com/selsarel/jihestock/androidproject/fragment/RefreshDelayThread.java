/*
 * Background thread that waits two seconds and then calls requestRecommend on the callback's
 * fragment. If the wait is interrupted, it prints the stack trace and skips the request.
 */
package com.selsarel.jihestock.androidproject.fragment;

/**
 * 延时两秒后触发回调的子线程
 */
class RefreshDelayThread extends Thread{
    final GuideCallback callback;

    RefreshDelayThread(GuideCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(2000L);
            // Runs on this worker thread, not on the main thread.
            callback.fragment.requestRecommend();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
