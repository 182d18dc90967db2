package com.selsarel.jihestock.androidproject;

// Waits a second, then posts the current tab to the bus on the UI thread.
class DelayedUiThread extends Thread {
    final StockDetailStateSubscriber owner;

    DelayedUiThread(StockDetailStateSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();

        try {
            // The one-second wait runs on this background thread; only the post is handed back to
            // the UI thread.
            sleep(1000);
            owner.activity.runOnUiThread(new PostEventTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
