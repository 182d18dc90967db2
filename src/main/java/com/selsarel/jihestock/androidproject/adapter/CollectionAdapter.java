/*
 * Binds each Collection item into a list row by writing its title, date string and site name into
 * three text views; CommonAdapter handles inflation and reuse.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Collection;

import java.util.List;

public class CollectionAdapter extends CommonAdapter<Collection> {
    private Context context;
    private List<Collection> items;

    public CollectionAdapter(Context context, List<Collection> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
        // Holds the same list object as the base class's items field.
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, Collection item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getDateStr());
        holder.setText(R.id.tv_site, item.getSiteName());
    }
}
