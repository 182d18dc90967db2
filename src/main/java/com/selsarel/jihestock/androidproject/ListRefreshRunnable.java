/*
 * Ends the load-more state of the main screen's list when run, for code that needs that step as a
 * Runnable.
 */
package com.selsarel.jihestock.androidproject;

class ListRefreshRunnable implements Runnable
{
    final MainActivity2 activity;
    
    ListRefreshRunnable(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.smoothListView.stopLoadMore();
    }
}
