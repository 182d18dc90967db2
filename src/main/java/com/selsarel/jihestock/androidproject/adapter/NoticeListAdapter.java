/*
 * Binds notice rows by putting each notice's title and publication date into tv_title and tv_time
 * of the supplied layout, keeping no per-row state of its own.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Notice;

import java.util.List;

public class NoticeListAdapter extends CommonAdapter<Notice> {

    private List<Notice> items;

    public NoticeListAdapter(Context context, List<Notice> items, int layoutId) {
        super(context, items, layoutId);
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, Notice item, int position) {
        holder.setText(R.id.tv_title, item.getInfoTitle());
        holder.setText(R.id.tv_time, item.getPubDate());
    }

}
