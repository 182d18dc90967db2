/*
 * Opens CommentsActivity when a notice in AnnaMoreActivity's list is tapped, passing the tapped
 * notice's URL as h5url, the activity's commentName and name, a fixed status of 2 and a position
 * of 0.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    private final AnnaMoreActivity activity;

    NoticeItemClickListener(AnnaMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CommentsActivity.class);
        intent.putExtra("commentName", activity.commentName);
        // position indexes activity.notices directly, so that list must match the adapter's order
        // and size.
        intent.putExtra("h5url", activity.notices.get(position).getNoticeUrl());
        intent.putExtra("status", 2);
        intent.putExtra("name", activity.name);
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }
}
