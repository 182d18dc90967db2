/*
 * Binds one list that shows either the news half or the notice half of each NewsAndNotice entry,
 * chosen by newsType: 0 for news, 1 for notices. setMode switches the type and redraws every row
 * from the same items.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.NewsAndNotice;

import java.util.List;

public class NewsAndNoticeAdapter extends CommonAdapter<NewsAndNotice> {
    private List<NewsAndNotice> items;
    private int newsType;

    public NewsAndNoticeAdapter(Context context, List<NewsAndNotice> items, int newsType,
                                int layoutId) {
        super(context, items, layoutId);
        this.items = items;
        this.newsType = newsType;
    }

    @Override
    public void bindItem(ViewHolder holder, NewsAndNotice newsAndNotice, int position) {
        // A newsType other than 0 or 1 binds nothing. A missing payload for the active mode also
        // leaves the row's views as they were. Notice mode sets only the title and time.
        if (newsType == 0) {
            if(newsAndNotice.getNews()!=null) {
                holder.setText(R.id.tv_title, newsAndNotice.getNews().getNewsTitle());
                holder.setText(R.id.tv_time, newsAndNotice.getNews().getNewsPublishTime());
                holder.setText(R.id.tv_site, newsAndNotice.getNews().getNewsSiteName());
            }
        } else if (newsType == 1) {
            if (newsAndNotice.getNotice() != null) {
                holder.setText(R.id.tv_title, newsAndNotice.getNotice().getInfoTitle());
                holder.setText(R.id.tv_time, newsAndNotice.getNotice().getPubDate());
            }
        }
    }

    public void setMode(int mode) {
        newsType = mode;
        notifyDataSetChanged();
    }

}
