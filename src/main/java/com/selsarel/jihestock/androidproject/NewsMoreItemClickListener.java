/*
 * Opens CommentsActivity for a tapped news row. It passes the item's URL as "h5url" together with
 * the activity's comment name and stock name, a fixed status of 2 and a position of 0.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class NewsMoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsMoreActivity activity;

    NewsMoreItemClickListener(NewsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CommentsActivity.class);
        intent.putExtra("commentName", activity.commentName);
        // the list has no header row, so position n is news item n
        intent.putExtra("h5url",
                activity.newsList.get(position).getNewsUrl());
        intent.putExtra("status", 2);
        intent.putExtra("name", activity.stockName);
        intent.putExtra("position", 0);
        activity.startActivity(intent);
    }
}
