package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;

/**
 * Calls the fragment's apply listener after a fixed delay; the wait runs off the main thread.
 */
class GuideDelayThread extends Thread {

    final GuideCallback parent;

    GuideDelayThread(GuideCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Waits 2000 ms. If interrupted, the listener is never called.
            Thread.sleep(2000);
            // onApply moves the host's pager, so it must run on the main thread.
            Activity activity = parent.fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parent.fragment.listener.onApply();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
