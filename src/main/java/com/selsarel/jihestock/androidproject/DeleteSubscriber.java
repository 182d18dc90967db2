/*
 * Updates MyCollectionActivity's list from BoolIntEvent bus events: a false flag removes one row
 * and refreshes the adapter, and tv_article is shown once the list is empty.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.event2.BoolIntEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

class DeleteSubscriber extends BaseSubscriber<BoolIntEvent> {
    final MyCollectionActivity activity;

    DeleteSubscriber(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(BoolIntEvent event) {
        if(!event.flag) {
            // event.count is one-based: a count of 1 removes collections[0], and a count of 0 or
            // past the end throws.
            this.activity.collections.remove(event.count - 1);
            this.activity.adapter.notifyDataSetChanged();
            if(this.activity.collections.size() == 0) {
                this.activity.tv_article.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The base class handles the error first, then the activity's onLoadError runs.
        this.activity.onLoadError();
    }
}
