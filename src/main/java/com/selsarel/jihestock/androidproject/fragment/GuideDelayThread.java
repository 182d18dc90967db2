package com.selsarel.jihestock.androidproject.fragment;

/**
 * Calls the fragment's finish listener after a fixed delay, off the main thread.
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
            parent.fragment.listener.onApply();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
