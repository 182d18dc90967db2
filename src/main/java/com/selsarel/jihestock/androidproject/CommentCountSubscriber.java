/*
 * Listens on the bus for BoolEvent. On a true flag it adds one to StockDetailActivity2's
 * commentCount and rewrites the comments label, capping the shown number at 99+: a count of 100
 * shows as "99+", and 42 shows as the label followed by 42. A false flag is ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;

class CommentCountSubscriber extends BaseSubscriber<BoolEvent> {
    final StockDetailActivity2 activity;

    CommentCountSubscriber(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(BoolEvent event) {
        if (event.flag) {
            activity.commentCount++;
            if (activity.commentCount > 0) {
                if (activity.commentCount > 99) {
                    activity.tvComments.setText(activity.getResources().
                            getString(R.string.comments) + "99+");
                } else {
                    activity.tvComments.setText(activity.getResources().
                            getString(R.string.comments) + activity.commentCount);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // An RxJava error ends the subscription, so the activity subscribes again to keep
        // receiving events.
        super.onError(e);
        activity.subscribeEvents();
    }
}
