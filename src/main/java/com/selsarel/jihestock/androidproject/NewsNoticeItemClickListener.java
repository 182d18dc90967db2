/*
 * Opens CommentsActivity for a tapped row of StockDetailActivity2's news or notice list. It passes
 * the stock's security name, a fixed status of 2 and position 0, plus the tapped item's page URL
 * and a matching title.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsNoticeItemClickListener implements AdapterView.OnItemClickListener {
    final StockDetailActivity2 activity;

    NewsNoticeItemClickListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CommentsActivity.class);
        intent.putExtra("commentName", activity.stockDetail.getSecurityName());
        intent.putExtra("status", 2);
        intent.putExtra("position", 0);
        // newsMode 0 reads newsList with the news title, and any other value reads noticeList with
        // the announcement title. The tapped position must therefore index whichever list is
        // currently shown.
        if (activity.newsMode == 0) {
            intent.putExtra("h5url", activity.newsList.get(position).getNewsUrl());
            intent.putExtra("name", activity.getResources().getString(R.string.news));
        } else {
            intent.putExtra("h5url", activity.noticeList.get(position).getNoticeUrl());
            intent.putExtra("name", activity.getResources().getString(R.string.anna));
        }
        activity.startActivity(intent);
    }
}
