/*
 * Counts comments for FundDetailActivity: each BoolEvent with a true flag adds one to the
 * activity's comment counter and rewrites its comment label.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

class FundCommentsSubscriber extends BaseSubscriber<BoolEvent> {
    private final FundDetailActivity activity;

    FundCommentsSubscriber(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(BoolEvent event) { // 评论总数
        if (event.flag) {
            activity.commentNum++;
            if (activity.commentNum > 0) {
                // Worked example: a counter of 100 shows the comments string followed by "99+",
                // while 42 shows it followed by "42".
                if (activity.commentNum > 99) {
                    activity.tv_comments.setText(activity.getResources().getString(R.string.comments) + "99+");
                } else {
                    activity.tv_comments.setText(activity.getResources().getString(R.string.comments) + activity.commentNum);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base error handling runs, the activity is asked to set up its event
        // subscriptions again, so later comment events can still arrive.
        activity.subscribeEvents();
    }
}
