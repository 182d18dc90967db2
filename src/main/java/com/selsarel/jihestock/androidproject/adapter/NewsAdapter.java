/*
 * Binds news rows with title, publish time and site name, and shows a divider under every row
 * except the last.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.News;

import java.util.List;

public class NewsAdapter extends CommonAdapter<News> {

    private List<News> items;

    public NewsAdapter(Context context, List<News> items, int layoutId) {
        super(context, items, layoutId);
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, News item, int position) {
        holder.setText(R.id.tv_title, item.getNewsTitle());
        holder.setText(R.id.tv_time, item.getNewsPublishTime());
        holder.setText(R.id.tv_site, item.getNewsSiteName());
        // With 3 items, positions 0 and 1 show the line and position 2 hides it; both branches set
        // visibility for recycled rows.
        if(position<items.size()-1){
            holder.setVisible(R.id.line,true);
        } else {
            holder.setVisible(R.id.line,false);
        }
    }

}
