package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Collection;

import java.util.List;

/**
 * Binds title, date string and site name. The layout given by layoutId must contain tv_title,
 * tv_time and tv_site.
 */
public class CollectionAdapter extends CommonAdapter<Collection> {
    private Context context3;
    private List<Collection> items3;

    public CollectionAdapter(Context context, List<Collection> items, int layoutId) {
        super(context, items, layoutId);
        context3 = context;
        items3 = items;
    }

    @Override
    public void bindItem(ViewHolder holder, Collection item, int position) {
        holder.setText2(R.id.tv_title, item.getTitle());
        holder.setText2(R.id.tv_time, item.getDateStr());
        holder.setText2(R.id.tv_site, item.getSiteName());
    }
}
