/*
 * Runs on the UI thread on behalf of DelayedUiThread and posts an IntEvent carrying currentTab as
 * read at the moment this runs.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.IntEvent;

class PostEventTask implements Runnable {
    final DelayedUiThread owner;

    PostEventTask(DelayedUiThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RxBus.getInstance().post(new IntEvent(owner.owner.activity.currentTab));
    }
}
